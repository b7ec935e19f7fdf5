/*
 * Dialog with a message and two buttons whose texts the caller sets. Both button clicks go into
 * onButtonClick with a flag telling which button was pressed. When a listener is set, it receives
 * the dialog and decides whether to close it; otherwise the dialog closes itself.
 */
package com.selnotor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnotor.driver.R;

/**
 * Message dialog with a negative and a positive button; both report to one listener.
 */
public class TwoButtonDialog extends Dialog {

    private final TextView messageText;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private OnButtonClickListener listener;

    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_two_button);
        // Views are looked up right after setContentView. The setters below write to them
        // directly, so they work before the dialog is shown.
        messageText = (TextView) findViewById(R.id.tv_dialog_message);
        positiveButton = (TextView) findViewById(R.id.btn_dialog_positive);
        negativeButton = (TextView) findViewById(R.id.btn_dialog_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button passes true.
                onButtonClick(true);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button passes false, so one listener can tell the two apart.
                onButtonClick(false);
            }
        });
    }

    /** Without a listener a button just closes the dialog. */
    private void onButtonClick(boolean positive) {
        if (listener != null) {
            // The dialog is not dismissed on this path; a listener that wants it closed has to
            // call dismiss itself.
            listener.onButtonClick(this, positive);
        } else {
            dismiss();
        }
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /** Replaces the message of a dialog already built. */
    public void updateMessage(String message) {
        // Same effect as setMessage: the text view changes at once, whether or not the dialog is
        // showing.
        setMessage(message);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /** positive is true for the positive button, false for the negative one. */
    public interface OnButtonClickListener {
        void onButtonClick(TwoButtonDialog dialog, boolean positive);
    }
}
