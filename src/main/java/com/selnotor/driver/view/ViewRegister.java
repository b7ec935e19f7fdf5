/*
 * Builds one form that serves both registration and password recovery, chosen by the flag passed
 * to init. Text watchers on the phone, code, password and confirm fields each recompute one
 * validity flag and its hint, then call updateRegisterButton. That method enables the submit
 * button only when all five flags hold, the agreement checkbox included. init must run after
 * construction: it stores the RegisterPresenter, sets the widgets shown for the mode through
 * updateViewMode, and sets the confirm flag for that mode. Taps go through clickListener by view
 * id, while the get-code button has its own listener that asks the presenter for a code along with
 * a mode letter.
 */
package com.selnotor.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotor.driver.R;

import app.util.LogUtils;
import presenter.RegisterPresenter;

public class ViewRegister extends LinearLayout {

    private AutoCompleteTextView phoneInput;
    private ImageView phoneClearIcon;
    private TextView phoneNote;
    private AutoCompleteTextView identifyCodeInput;
    private TextView identifyCodeNote;
    private AutoCompleteTextView passwordInput;
    private TextView passwordNote;
    private ImageView checkPwdIcon;
    private TextView registerButton;
    private TextView getCodeButton;
    private CheckBox agreeCheckBox;
    private TextView declarationView;
    private LinearLayout protocolLayout;

    private View divider;

    private TextView passwordNoteConfirm;
    private AutoCompleteTextView passwordConfirmInput;

    /**
     * Null until init runs; every call on it is guarded.
     */
    private RegisterPresenter presenter;

    /**
     * Each flag tracks one field; confirmValid is also set by mode in updateConfirmValid, not only
     * by confirmWatcher.
     */
    private boolean phoneValid = false;
    private boolean identifyCodeValid = false;
    private boolean passwordValid = false;
    private boolean confirmValid = false;

    /**
     * Starts true and changes only through the checkbox listener, so the box can block the button
     * only after its first change.
     */
    private boolean agreeChecked = true;

    /**
     * False until init sets it, so before init the view acts in registration mode.
     */
    private boolean isFindPassword;

    /**
     * True while the password is shown as plain text; the check_pwd tap flips it, and
     * passwordWatcher reads it to choose the eye icon.
     */
    private boolean passwordVisible = false;

    public ViewRegister(Context context) {
        super(context);
        initView(context);
    }

    public ViewRegister(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewRegister(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    public ViewRegister(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Call once after construction and before user input; initView never calls
     * updateRegisterButton, so the button keeps the layout's enabled state until this or an edit
     * refreshes it.
     */
    public void init(RegisterPresenter presenter, boolean isFindPassword) {
        this.presenter = presenter;
        this.isFindPassword = isFindPassword;
        LogUtils.logError("fuck1", new Throwable(), String.valueOf(this.isFindPassword));

        // updateViewMode ends in updateConfirmValid, which refreshes the button for the chosen
        // mode.
        updateViewMode();
        updateFindPasswordTitle();
    }

    /**
     * Only recovery mode replaces the password note text; registration keeps the text from the
     * layout.
     */
    private void updateFindPasswordTitle() {
        if (isFindPassword) {
            passwordNote.setText(R.string.input_find_user_pwd);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap on the declaration text goes back to login through the presenter.
                case R.id.tv_declaration:
                    if (presenter != null) {
                        presenter.openLogin();
                    }
                    break;
                case R.id.phone_num_delete:
                    // setText("") fires phoneWatcher, which also disables the get-code button and
                    // tells the presenter; the other fields are left as they are.
                    phoneInput.setText("");
                    phoneValid = false;
                    updateRegisterButton();
                    break;
                case R.id.check_pwd:
                    // The text is read first so that its length can put the cursor back at the end
                    // after the transformation changes.
                    String input = passwordInput.getText().toString();
                    if (!passwordVisible) {
                        // HideReturnsTransformationMethod shows the password as plain text, and
                        // the pressed icon marks that state; the else branch masks it again.
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        checkPwdIcon.setImageResource(R.mipmap.check_pwd_press);
                    } else {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        checkPwdIcon.setImageResource(R.mipmap.check_pwd_look);
                    }
                    passwordVisible = !passwordVisible;
                    passwordInput.setSelection(input.length());
                    break;
                case R.id.register_button:
                    if (presenter != null) {
                        // Recovery also sends the confirm field's text, while registration sends
                        // only phone, password and code.
                        if (isFindPassword) {
                            presenter.findPassword(phoneInput.getText().toString(),
                                    passwordInput.getText().toString(),
                                    identifyCodeInput.getText().toString(),
                                    passwordConfirmInput.getText().toString());
                        } else {
                            presenter.register(phoneInput.getText().toString(), passwordInput
                                            .getText().toString(),
                                    identifyCodeInput.getText().toString());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The second if block runs last, so it sets the final visibility. Recovery shows the confirm
     * field, its note and the divider, and hides the agreement row and eye icon; registration does
     * the reverse.
     */
    private void updateViewMode() {
        if (isFindPassword) {
            registerButton.setText(R.string.commit);
            protocolLayout.setVisibility(View.GONE);
            passwordConfirmInput.setVisibility(View.VISIBLE);
        } else {
            registerButton.setText(R.string.regist_cavalier);
            protocolLayout.setVisibility(View.VISIBLE);
            passwordConfirmInput.setVisibility(View.VISIBLE);
        }

        if (isFindPassword) {
            checkPwdIcon.setVisibility(View.INVISIBLE);
            protocolLayout.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            passwordNoteConfirm.setVisibility(View.VISIBLE);
            passwordConfirmInput.setVisibility(View.VISIBLE);
        } else {
            checkPwdIcon.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            passwordNoteConfirm.setVisibility(View.GONE);
            passwordConfirmInput.setVisibility(View.GONE);
        }
        updateConfirmValid();
    }

    /**
     * In registration the confirm field is hidden, so its flag is forced true and never blocks the
     * button; in recovery it stays false until confirmWatcher sees 8 or more characters.
     */
    public void updateConfirmValid() {
        if (isFindPassword) {
            confirmValid = false;
        } else {
            confirmValid = true;
        }
        updateRegisterButton();
    }

    private OnClickListener getCodeListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                // The same request in both modes, told apart only by the mode letter passed along
                // with the button and phone text.
                if (isFindPassword) {
                    presenter.fetchVerifyCode(getCodeButton, phoneInput.getText().toString(), "f");
                } else {
                    presenter.fetchVerifyCode(getCodeButton, phoneInput.getText().toString(), "r");
                }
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
            // Exactly 11 characters enables the get-code button and informs the presenter on every
            // edit; any other length disables both.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                getCodeButton.setEnabled(true);
                if (presenter != null) {
                    presenter.setCodeButtonEnabled(true);
                }
                phoneValid = true;
            } else {
                getCodeButton.setEnabled(false);
                if (presenter != null) {
                    presenter.setCodeButtonEnabled(false);
                }
                phoneValid = false;
            }

            if (!TextUtils.isEmpty(phone)) {
                phoneClearIcon.setVisibility(View.VISIBLE);
                phoneNote.setVisibility(View.GONE);
            } else {
                // Here the clear icon uses GONE, so it gives up its layout space while the field
                // is empty.
                phoneClearIcon.setVisibility(View.GONE);
                phoneNote.setVisibility(View.VISIBLE);
            }
            updateRegisterButton();
        }

    };

    private TextWatcher identifyCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = identifyCodeInput.getText().toString();
            // The code must be exactly 6 characters: "12345" or "1234567" both leave the flag
            // false.
            if (!TextUtils.isEmpty(code) && code.length() == 6) {
                identifyCodeValid = true;
            } else {
                identifyCodeValid = false;
            }

            if (!TextUtils.isEmpty(code)) {
                identifyCodeNote.setVisibility(View.GONE);
            } else {
                identifyCodeNote.setVisibility(View.VISIBLE);
            }
            updateRegisterButton();
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = passwordInput.getText().toString();
            // At least 8 characters, the same threshold as the confirm field and the login form.
            if (!TextUtils.isEmpty(password) && passwordInput.length() >= 8) {
                passwordValid = true;
            } else {
                passwordValid = false;
            }

            if (!TextUtils.isEmpty(password)) {
                passwordNote.setVisibility(View.GONE);
                // The eye icon is tappable only while there is text, and its image follows
                // passwordVisible so it stays in step with the toggle in clickListener.
                checkPwdIcon.setEnabled(true);
                if (!passwordVisible) {
                    checkPwdIcon.setImageResource(R.mipmap.check_pwd_look);
                } else {
                    checkPwdIcon.setImageResource(R.mipmap.check_pwd_press);
                }
            } else {
                checkPwdIcon.setEnabled(false);
                passwordNote.setVisibility(View.VISIBLE);
                checkPwdIcon.setImageResource(R.mipmap.check_pwd_normal);
            }
            updateRegisterButton();
        }
    };

    private TextWatcher confirmWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = passwordConfirmInput.getText().toString();
            // Only length is checked, with the same 8-character threshold as the password field.
            if (!TextUtils.isEmpty(password) && password.length() >= 8) {
                confirmValid = true;
            } else {
                confirmValid = false;
            }

            if (!TextUtils.isEmpty(password)) {
                passwordNoteConfirm.setVisibility(View.GONE);
            } else {
                // The note is shown only in recovery mode, since in registration the confirm field
                // is hidden.
                if (isFindPassword) {
                    passwordNoteConfirm.setVisibility(View.VISIBLE);
                }
                // An empty confirm field counts as valid only where it is hidden, outside recovery
                // mode.
                confirmValid = !isFindPassword;
            }

            updateRegisterButton();
        }
    };

    public void updateRegisterButton() {
        // Example in recovery mode: phone 11 characters, code 6, password 8, confirm 8 and box
        // checked enables the button; emptying the confirm field sets confirmValid false and
        // disables it.
        if (phoneValid && identifyCodeValid && passwordValid && confirmValid && agreeChecked) {
            if (!registerButton.isEnabled()) {
                registerButton.setEnabled(true);
            }
        } else {
            if (registerButton.isEnabled()) {
                registerButton.setEnabled(false);
            }
        }
    }

    private void initView(Context context) {
        // Inflates into this view, so the lookups below find the layout's children.
        inflate(context, R.layout.view_register, this);

        phoneNote = (TextView) findViewById(R.id.phone_note);
        phoneClearIcon = (ImageView) findViewById(R.id.phone_num_delete);
        phoneInput = (AutoCompleteTextView) findViewById(R.id.register_phone_num);
        identifyCodeNote = (TextView) findViewById(R.id.identify_code_note);
        getCodeButton = (TextView) findViewById(R.id.get_ide_code);
        identifyCodeInput = (AutoCompleteTextView) findViewById(R.id.input_identify_code);
        passwordNote = (TextView) findViewById(R.id.password_note);
        checkPwdIcon = (ImageView) findViewById(R.id.check_pwd);
        passwordInput = (AutoCompleteTextView) findViewById(R.id.input_pwd);

        passwordNoteConfirm = (TextView) findViewById(R.id.password_note_confirm);
        passwordConfirmInput = (AutoCompleteTextView) findViewById(R.id.input_pwd_confirm);

        registerButton = (TextView) findViewById(R.id.register_button);
        registerButton.setOnClickListener(clickListener);

        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);

        declarationView = (TextView) findViewById(R.id.tv_declaration);
        declarationView.setOnClickListener(clickListener);
        agreeCheckBox = (CheckBox) findViewById(R.id.auth_cb);
        // Each change of the agreement box updates agreeChecked and refreshes the button at once.
        agreeCheckBox
                .setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        agreeChecked = isChecked;
                        updateRegisterButton();
                    }
                });
        checkPwdIcon.setOnClickListener(clickListener);
        phoneClearIcon.setOnClickListener(clickListener);
        // No text is set here, so the watchers first run on user edits or on setText calls from
        // outside.
        identifyCodeInput.addTextChangedListener(identifyCodeWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordConfirmInput.addTextChangedListener(confirmWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        getCodeButton.setOnClickListener(getCodeListener);
        // The divider is looked up last, but only updateViewMode uses it, and that runs from init
        // after construction.
        divider = findViewById(R.id.register_divider_4);
    }
}
