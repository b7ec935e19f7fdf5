/*
 * Dialog with one confirm button. A click goes to the OnConfirmListener when one is set, and that
 * listener then owns dismissing; otherwise the dialog dismisses itself.
 */
package com.selnotor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selnotor.driver.R;

/**
 * Tells the rider that every commodity of the task has been picked; one confirm button.
 */
public class PickFinishedDialog extends Dialog {

    private OnConfirmListener listener;

    public PickFinishedDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pick_finished);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after construction still takes
                // effect.
                if (listener != null) {
                    listener.onConfirm(PickFinishedDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(PickFinishedDialog dialog);
    }
}
