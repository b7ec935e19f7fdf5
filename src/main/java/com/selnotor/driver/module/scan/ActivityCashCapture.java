/*
 * Runs a barcode scan screen built the same way as ActivityCaptureCode. onCreate inflates the same
 * capture layout, sets it as the content and wires the close icon and torch toggle, then creates
 * the CaptureManager. Every later lifecycle, save and permission callback forwards to that
 * manager. The title here has no tap action.
 */
package com.selnotor.driver.module.scan;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.selnotor.driver.R;

public class ActivityCashCapture extends AppCompatActivity {
    private CaptureManager captureManager;
    private CompoundBarcodeView barcodeView;
    /**
     * Keeps the onCreate bundle until initCapture hands it to the capture manager.
     */
    private Bundle savedState;
    private TextView titleText;
    private ImageView backButton;
    private View toolbarLine;
    private Toolbar toolbar;
    private View titleBarView;
    private ImageView lightButton;

    private TextView lightStatusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is assigned before initCapture reads it; otherwise a recreated activity would pass
        // null to the manager.
        savedState = savedInstanceState;

        View view = getLayoutInflater().inflate(R.layout.activity_capture_code, null);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        barcodeView = (CompoundBarcodeView) view.findViewById(R.id.barCodeView);
        // The superclass call bypasses the local setContentView(View) override, so the full layout
        // becomes the content.
        super.setContentView(view);
        ((TextView)view.findViewById(R.id.titlebar_title)).setText("扫描收款");
        view.findViewById(R.id.titlebar_right_icon).setOnClickListener(v -> {
            finish();
        });
        lightButton = (ImageView) view.findViewById(R.id.light);
        lightStatusText = (TextView) view.findViewById(R.id.light_status);
        // The selected state tracks the torch: the first tap selects the button and turns the
        // torch on, and the next tap reverses both.
        lightButton.setOnClickListener(v -> {
            if (v.isSelected()){
                v.setSelected(false);
                lightStatusText.setText(R.string.open_light);
                barcodeView.setTorchOff();
            }
            else {
                v.setSelected(true);
                lightStatusText.setText(R.string.close_light);
                barcodeView.setTorchOn();
            }

        });

        // This runs last so the barcode view is already found when the manager is built.
        initCapture();
    }


    // Does not replace the content; only installs the custom title bar into the toolbar.
    @Override
    public void setContentView(View layoutResID) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarLine = findViewById(R.id.toolbar_line);
        initTitleBar();
        setCustomTitleBar(titleBarView);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The manager is created in onCreate, so it is ready when the first onResume arrives.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // What the manager saves here comes back through savedState on recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // An up press is handled like back, and true reports it consumed.
        onBackPressed();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the barcode view first; the activity's default handling runs only when the
        // view returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void setTitle(int resId) {
        // titleText stays null until initTitleBar runs, and the null check turns the call into a
        // no-op before then.
        if (titleText != null)
            titleText.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleText != null)
            titleText.setText(title);
    }

    public void initCapture() {
        captureManager = new CaptureManager(this, barcodeView);
        // The manager is configured from the launching intent and any saved bundle before decode
        // starts scanning.
        captureManager.initializeFromIntent(getIntent(), savedState);
        captureManager.decode();
    }

    public void setCustomTitleBar(View v) {
        // Removing all children first leaves the custom bar as the toolbar's only view, sized to
        // fill it.
        toolbar.removeAllViews();
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolbar.addView(v, params);
    }

    private void initTitleBar() {
        titleBarView = getLayoutInflater().inflate(R.layout.view_toolbar_title, null);
        backButton = (ImageView) titleBarView.findViewById(R.id.toolbar_back);
        titleText = (TextView) titleBarView.findViewById(R.id.toolbar_title);
    }
}
