/*
 * Runs a barcode scan screen. onCreate inflates the capture layout, sets it as the content and
 * wires the close icon, the title tap and the torch toggle, then creates a CaptureManager. Every
 * lifecycle, save and permission callback forwards to that manager, so it has to exist before any
 * of them run.
 */
package com.selnotor.driver.module.scan;

import android.content.Intent;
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
import com.selnotor.driver.module.commodity.activity.ActivityCommodityDetail;

public class ActivityCaptureCode extends AppCompatActivity {
    private CaptureManager captureManager;
    private CompoundBarcodeView barcodeView;
    /**
     * Holds the bundle from onCreate so initCapture can pass it to the capture manager to restore
     * scanner state.
     */
    private Bundle savedState;
    private TextView titleText;
    private ImageView backButton;
    private View toolbarLine;
    private Toolbar toolbar;
    private View titleBarView;
    private ImageView lightButton;
    private TextView lightStatusText;

    /**
     * Closes the screen; initTitleBar attaches it to the title bar's back button.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityCaptureCode.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be stored before initCapture runs at the end of onCreate, or the manager gets
        // a null bundle after the activity is recreated.
        savedState = savedInstanceState;

        View view = getLayoutInflater().inflate(R.layout.activity_capture_code, null);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        barcodeView = (CompoundBarcodeView) view.findViewById(R.id.barCodeView);
        // This calls the superclass directly and skips this class's own setContentView(View)
        // override, so the inflated layout does become the content.
        super.setContentView(view);
        ((TextView)view.findViewById(R.id.titlebar_title)).setText("商品扫描");
        view.findViewById(R.id.titlebar_right_icon).setOnClickListener(v -> {
             finish();
        });

        // Tapping the title opens the commodity detail screen on top of this one.
        view.findViewById(R.id.titlebar_title).setOnClickListener(v -> {
            startActivity(new Intent(this, ActivityCommodityDetail.class));
        });

        lightButton = (ImageView) view.findViewById(R.id.light);
        lightStatusText = (TextView) view.findViewById(R.id.light_status);
        // The button's selected flag doubles as the torch state: selected means the torch is on
        // and the label offers to turn it off.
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

        // This is the last step because the manager needs the barcode view found above.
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
        // Lets the manager write its state into the bundle that later comes back through
        // savedState.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats toolbar up navigation as a back press; returning true marks it handled.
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
        // The barcode view gets the key first; the default activity handling runs only when it
        // returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void setTitle(int resId) {
        // Only initTitleBar sets titleText; until it runs, the title change is dropped without
        // error.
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
        // Reads scanner settings from the launching intent and the saved bundle; decode then
        // starts scanning for a code.
        captureManager.initializeFromIntent(getIntent(), savedState);
        captureManager.decode();
    }

    public void setCustomTitleBar(View v) {
        // Clears whatever the toolbar held, so the custom bar becomes its only child and is
        // stretched to fill it.
        toolbar.removeAllViews();
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolbar.addView(v, params);
    }

    private void initTitleBar() {
        titleBarView = getLayoutInflater().inflate(R.layout.view_toolbar_title, null);
        backButton = (ImageView) titleBarView.findViewById(R.id.toolbar_back);
        titleText = (TextView) titleBarView.findViewById(R.id.toolbar_title);

        backButton.setOnClickListener(backClickListener);
    }
}
