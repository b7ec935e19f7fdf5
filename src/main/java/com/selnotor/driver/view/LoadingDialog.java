/*
 * Only sets the dialog_loading layout on the themed dialog; showing, cancelling and dismissing are
 * left to the caller.
 */
package com.selnotor.driver.view;

import android.app.Dialog;
import android.content.Context;

import com.selnotor.driver.R;

/**
 * Spinner dialog, shown with the dialog style the caller passes.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
    }
}
