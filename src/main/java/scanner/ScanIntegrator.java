/*
 * Builds and starts a barcode scan through a fluent wrapper: each setter configures the
 * IntentIntegrator or adds an intent extra, then returns this, so calls chain before a final
 * initiateScan. The five key constants name the extras that carry the viewfinder frame settings.
 * The result comes back through the activity's onActivityResult, where the static
 * parseActivityResult turns it into a ScanResult.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.xg.scan.journeyapps.barcodescanner.ViewfinderView;

/**
 * Starts a scan screen for a result and reads what it hands back (zxing-android-embedded's
 * IntentIntegrator, plus the look of the viewfinder frame passed as extras).
 */
public class ScanIntegrator {

    public static final String FRAME_RATIO = "FRAME_RATIO";
    public static final String POSITION = "POSITION";
    public static final String COLOR = "COLOR";
    public static final String CORNER_LENGTH = "CORNER_LENGTH";
    public static final String CORNER_WIDTH = "CORNER_WIDTH";

    private final IntentIntegrator integrator;

    public ScanIntegrator(Activity activity) {
        // The activity given here is the one whose onActivityResult receives the scan result.
        integrator = new IntentIntegrator(activity);
    }

    /**
     * Setting a capture activity replaces the library's default scan screen.
     */
    public ScanIntegrator setCaptureActivity(Class<?> captureActivity) {
        integrator.setCaptureActivity(captureActivity);
        return this;
    }

    public ScanIntegrator setPrompt(String prompt) {
        integrator.setPrompt(prompt);
        return this;
    }

    public ScanIntegrator setOrientationLocked(boolean locked) {
        integrator.setOrientationLocked(locked);
        return this;
    }

    public ScanIntegrator setBeepEnabled(boolean enabled) {
        integrator.setBeepEnabled(enabled);
        return this;
    }

    public ScanIntegrator setBarcodeImageEnabled(boolean enabled) {
        integrator.setBarcodeImageEnabled(enabled);
        return this;
    }

    /** Frame offset from the top as a share of the view's height. */
    public ScanIntegrator setFrameRatio(double ratio) {
        integrator.addExtra(FRAME_RATIO, ratio);
        return this;
    }

    public ScanIntegrator setPosition(ViewfinderView.Position position) {
        // The position is sent as the name string of its enum constant, not as its ordinal.
        integrator.addExtra(POSITION, position.name());
        return this;
    }

    /** Color resource id of the frame corners. */
    public ScanIntegrator setColor(int colorRes) {
        integrator.addExtra(COLOR, colorRes);
        return this;
    }

    public ScanIntegrator setCornerLength(int length) {
        integrator.addExtra(CORNER_LENGTH, length);
        return this;
    }

    public ScanIntegrator setCornerWidth(int width) {
        integrator.addExtra(CORNER_WIDTH, width);
        return this;
    }

    /** Opens the capture screen for a result. */
    public void initiateScan() {
        integrator.initiateScan();
    }

    /**
     * The result of a scan started by initiateScan; null for any other request.
     */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // getContents is null when the scan was cancelled, so a non-null ScanResult may still hold
        // no contents.
        return result == null ? null : new ScanResult(result.getContents());
    }
}
