/*
 * Builds the login form from the view_common_login layout. The login button is enabled only while
 * the phone field holds exactly 11 characters and the password at least 8. Two text watchers
 * recompute the phoneValid and passwordValid flags and the hint visibility on every edit, then
 * call updateLoginButton, which combines the two flags. One click listener handles taps on the
 * clear icon, forgot-password, login and register by view id. It forwards the last three to the
 * LoginPresenter given through setPresenter. On creation, a phone number saved under
 * common_login_account is written back into the phone field.
 */
package com.selnotor.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.cavalier.commonui.utils.HelperSharedPreferences;
import com.selnotor.driver.R;

import presenter.LoginPresenter;

public class ViewCommonLogin extends LinearLayout {

    private AutoCompleteTextView phoneInput;
    private ImageView phoneClearIcon;
    private TextView phoneNote;
    private TextView forgetPasswordView;
    private AutoCompleteTextView passwordInput;
    private TextView passwordNote;
    private TextView loginButton;
    private TextView registerButton;

    /**
     * Null until setPresenter is called, and every use in clickListener checks for that, so taps
     * made earlier are dropped.
     */
    private LoginPresenter presenter;

    /**
     * Both flags start false and change only in the watchers and the clear action;
     * updateLoginButton reads them together.
     */
    private boolean phoneValid = false;

    private boolean passwordValid = false;

    public ViewCommonLogin(Context context) {
        super(context);
        initView(context);
    }

    public ViewCommonLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewCommonLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so the annotation
     * silences the lint check for older targets.
     */
    @SuppressLint("NewApi")
    public ViewCommonLogin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Can be called at any time after construction; nothing else in the view depends on when it
     * arrives.
     */
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    protected TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = passwordInput.getText().toString();
            // A password is valid at 8 characters or more: 7 characters leave the flag false, and
            // 8 set it.
            if (!TextUtils.isEmpty(password) && password.length() >= 8) {
                passwordValid = true;
            } else {
                passwordValid = false;
            }

            // The note depends only on emptiness, not on validity, so a 3-character password hides
            // the note yet keeps the button disabled.
            if (!TextUtils.isEmpty(password)) {
                passwordNote.setVisibility(View.GONE);
            } else {
                passwordNote.setVisibility(View.VISIBLE);
            }

            updateLoginButton();
        }
    };

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each setText("") fires the matching watcher, which resets that field's flag and
                // hints; focus then returns to the phone field for re-entry.
                case R.id.phone_num_delete:
                    phoneInput.setText("");
                    passwordInput.setText("");
                    phoneInput.requestFocus();
                    phoneValid = false;
                    updateLoginButton();
                    break;
                case R.id.forget_password:
                    if (presenter != null) {
                        presenter.openFindPassword();
                    }
                    break;
                case R.id.login_button:
                    if (presenter != null) {
                        // A disabled button receives no clicks, so this normally runs only after
                        // both length checks have passed; the raw field text is sent unchanged.
                        presenter.login(phoneInput.getText().toString(),
                                passwordInput.getText().toString());
                    }
                    break;
                case R.id.register_button:
                    if (presenter != null) {
                        presenter.openRegister();
                    }
                    break;
            }
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = phoneInput.getText().toString();
            // phoneInput.length() is the text length, so the rule is exactly 11 characters: 10 or
            // 12 characters both leave phoneValid false.
            if (!TextUtils.isEmpty(phone) && phoneInput.length() == 11) {
                phoneValid = true;
            } else {
                phoneValid = false;
            }

            if (!TextUtils.isEmpty(phone)) {
                phoneClearIcon.setVisibility(View.VISIBLE);
                phoneNote.setVisibility(View.GONE);
            } else {
                // INVISIBLE, not GONE, so the clear icon keeps its layout space while hidden.
                phoneClearIcon.setVisibility(View.INVISIBLE);
                phoneNote.setVisibility(View.VISIBLE);
            }
            updateLoginButton();
        }

    };

    /**
     * Calls setEnabled only when the state must actually change; both flags true enables the
     * button, and anything else disables it.
     */
    public void updateLoginButton() {
        if (phoneValid && passwordValid) {
            if (!loginButton.isEnabled()) {
                loginButton.setEnabled(true);
            }
        } else {
            if (loginButton.isEnabled()) {
                loginButton.setEnabled(false);
            }
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // On the keyboard's Done action the soft keyboard is hidden and true consumes the
            // event; any other action returns false so default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm =
                        (InputMethodManager) v.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only if the input method manager reports itself active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        }
    };

    private void initView(Context context) {
        // Inflates into this view, so the findViewById calls below resolve the layout's children.
        inflate(context, R.layout.view_common_login, this);

        // set up view
        phoneClearIcon = (ImageView) findViewById(R.id.phone_num_delete);
        phoneInput = (AutoCompleteTextView) findViewById(R.id.login_phone_num);
        phoneNote = (TextView) findViewById(R.id.phone_note);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        passwordInput = (AutoCompleteTextView) findViewById(R.id.login_password);
        passwordNote = (TextView) findViewById(R.id.password_note);
        loginButton = (TextView) findViewById(R.id.login_button);
        registerButton = (TextView) findViewById(R.id.register_button);

        // The watchers are attached before the saved phone is restored below, so that setText runs
        // phoneWatcher and the flag, clear icon and note match the restored text.
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        // Both flags are still false here, so this disables the login button from the start.
        updateLoginButton();

        // set listener
        phoneClearIcon.setOnClickListener(clickListener);
        forgetPasswordView.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);

        // set input action done
        passwordInput.setOnEditorActionListener(editorActionListener);

        // Restores the account stored under this key when the helper returns one, and puts the
        // cursor after its last character.
        String phone =
                HelperSharedPreferences.getInstance(getContext()).getString(
                        "common_login_account");
        if (phone != null) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
        }
    }
}
