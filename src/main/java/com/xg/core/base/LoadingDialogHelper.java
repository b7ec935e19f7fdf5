/*
 * Owns a single Dialog built around a LoadingDialogMum view. show creates the dialog lazily and
 * reuses it while it only shows the spinner. A message, or the first call after a message,
 * rebuilds the dialog so the view starts fresh. dismiss hides whatever is open.
 */
package com.xg.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.xg.core.dialog.LoadingDialogMum;

/**
 * One modal loading dialog per activity: a spinner, or a note when a message is given.
 */
public class LoadingDialogHelper {

    private final Activity activity;
    private Dialog dialog;
    private LoadingDialogMum loadingView;
    private boolean noteShown;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog, with the message as its note when it is not empty. Nothing is shown while
     * the activity is finishing, since its window is going away.
     */
    public void show(String message, boolean finishing) {
        if (finishing) {
            return;
        }
        // A rebuild happens when there is no dialog yet, when the last call showed a note, or when
        // this call brings one. Two calls with an empty message reuse one dialog; a call with
        // "Saving" builds a new one.
        if (dialog == null || noteShown || !TextUtils.isEmpty(message)) {
            // A fresh view brings the spinner back after a note was shown.
            dismiss();
            loadingView = new LoadingDialogMum(activity);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(loadingView);
            // Touches outside do not close it; this call leaves the back key's cancel behaviour
            // unchanged.
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the loading view visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Remembered so the next call knows it must rebuild to get the spinner back.
        noteShown = !TextUtils.isEmpty(message);
        if (noteShown) {
            loadingView.setNoteViewShow(message);
        }
        // A reused dialog may already be on screen, and this check keeps show from being called on
        // it again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
