/*
 * The digits are typed into one EditText; a TextWatcher mirrors its length into the row of boxes
 * as dots and, at six characters, posts the text to every listener that is set, through four
 * interfaces that all receive the same string. Setters keep their values in fields and call
 * updateViews, which applies them only while the views exist, and onCreateView applies them again,
 * so setters work before and after the dialog is shown. Closing goes through dismiss, which does
 * nothing while the fragment is not added.
 */
package com.selnotor.cavalier.commonui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.R;

/**
 * Asks for the 6-digit pay password: a title, six boxes that fill with dots as digits are typed,
 * a close button and an optional "forgot password" link. When the sixth digit is typed the
 * password goes to the listener; the caller clears or closes the dialog.
 */
public class PayPwdDialog extends DialogFragment {

    /** Length of a pay password. */
    public static final int PWD_LENGTH = 6;

    /**
     * Configuration lives in fields so it outlasts the views, which are built in onCreateView and
     * dropped in onDestroyView.
     */
    private CharSequence title;
    private boolean showForgetPwd;
    private View.OnClickListener forgetListener;
    private View.OnClickListener closeListener;
    private OnInputListener onInputListener;
    private InputListener inputListener;
    private OnPwdInputListener pwdInputListener;
    private PasswordListener passwordListener;

    private TextView titleView;
    private TextView forgetView;
    private EditText input;
    private LinearLayout boxes;

    /**
     * The system recreates the fragment through this public empty constructor; anything given
     * through setters lives only in the fields of this instance.
     */
    public PayPwdDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's own title bar; the layout has its own title, and theme 0 keeps the
        // default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay_pwd, container, false);
        titleView = (TextView) root.findViewById(R.id.tv_pay_pwd_title);
        forgetView = (TextView) root.findViewById(R.id.tv_pay_pwd_forget);
        input = (EditText) root.findViewById(R.id.et_pay_pwd);
        boxes = (LinearLayout) root.findViewById(R.id.ll_pay_pwd_boxes);
        root.findViewById(R.id.tv_pay_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                } else {
                    // Without a close listener the button closes the dialog; with one, closing is
                    // left to that listener.
                    close();
                }
            }
        });
        forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetListener != null) {
                    forgetListener.onClick(v);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change redraws the dots, so deleting a digit or calling clearInput also
                // empties the boxes.
                showDots(s.length());
                // Only a length of exactly PWD_LENGTH notifies, and the same text is reported
                // again only after its length changes away from six and back.
                if (s.length() == PWD_LENGTH) {
                    // The text is captured now because the posted task runs later, when the input
                    // may already have changed.
                    final String password = s.toString();
                    // Posted, so that the listener may clear the input or close the dialog.
                    input.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyInput(password);
                        }
                    });
                }
            }
        });
        // Applies any title or link setting made before the views existed.
        updateViews();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The dialog fills the width and wraps its height; this is done here, after the
            // dialog's window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard is requested both through the window's input mode and directly, so it
            // opens together with the dialog.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) input.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views go with the view hierarchy; the null checks elsewhere then make setters and
        // clearInput skip the views.
        titleView = null;
        forgetView = null;
        input = null;
        boxes = null;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        updateViews();
    }

    /** Shows the "forgot password" link (it also shows once a listener for it is set). */
    public void setShowForgetPwd(boolean show) {
        showForgetPwd = show;
        updateViews();
    }

    public void setForgetClickListener(View.OnClickListener listener) {
        forgetListener = listener;
        updateViews();
    }

    /**
     * Same as setForgetClickListener, which also updates the link's visibility.
     */
    public void setForgetPwdListener(View.OnClickListener listener) {
        setForgetClickListener(listener);
    }

    public void setOnForgetPwdClickListener(View.OnClickListener listener) {
        setForgetClickListener(listener);
    }

    /** Replaces the close button's default action (closing the dialog). */
    public void setOnCloseListener(View.OnClickListener listener) {
        // Read on each click, so no view update is needed.
        closeListener = listener;
    }

    /**
     * Each listener type has its own slot; every listener that is set is called, in the order of
     * notifyInput.
     */
    public void setInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    public void setPwdInputListener(OnPwdInputListener listener) {
        pwdInputListener = listener;
    }

    public void setPasswordListener(PasswordListener listener) {
        passwordListener = listener;
    }

    /** Empties the typed password. */
    public void clearInput() {
        if (input != null) {
            // Setting empty text also runs the watcher, which clears the dots.
            input.setText("");
        }
    }

    public void clearPassword() {
        clearInput();
    }

    public void reset() {
        clearInput();
    }

    /** Closes the dialog if it is shown. */
    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Calls before show or after dismiss do nothing; allowing state loss keeps a dismiss after
        // the host saved its state from throwing.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void updateViews() {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (forgetView != null) {
            // GONE rather than INVISIBLE, so a hidden link takes no space.
            forgetView.setVisibility(showForgetPwd || forgetListener != null ? View.VISIBLE : View.GONE);
        }
    }

    private void showDots(int count) {
        // boxes is null after onDestroyView, when the watcher has nothing to draw into.
        if (boxes == null) {
            return;
        }
        // The number of boxes comes from the layout, not from PWD_LENGTH; e.g. a count of 2 fills
        // boxes 0 and 1 and empties the rest, and each child must be a TextView.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(i < count ? "\u25cf" : "");
        }
    }

    private void notifyInput(String password) {
        // The string is passed to each listener in turn, so one that closes or clears the dialog
        // does not stop the others from being called.
        if (onInputListener != null) {
            onInputListener.onInput(password);
        }
        if (inputListener != null) {
            inputListener.onPwdInput(password);
        }
        if (pwdInputListener != null) {
            pwdInputListener.onPwdInput(password);
        }
        if (passwordListener != null) {
            passwordListener.onPasswordEntered(password);
        }
    }

    /** Gets the typed password. */
    public interface OnInputListener {
        void onInput(String password);
    }

    /** Gets the typed password. */
    public interface InputListener {
        void onPwdInput(String password);
    }

    /** Gets the typed password. */
    public interface OnPwdInputListener {
        void onPwdInput(String password);
    }

    /** Gets the typed password. */
    public interface PasswordListener {
        void onPasswordEntered(String password);
    }
}
