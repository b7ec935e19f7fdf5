/*
 * Lets a user reset the payment password in two stages: first an identity check with phone number,
 * verification code and a password field, then the new pay password entered twice. Three text
 * watchers keep phoneValid, codeValid and pwdValid current, and each calls updateCommitButton,
 * which enables the commit button only when all three hold. A successful check reaches the screen
 * through showMessage, which opens the first password dialog. Its input opens the confirmation
 * dialog, and a matching pair is sent with the stored token to presenter.resetPayPwd. hideLoading
 * ends the screen.
 */
package com.selnotor.driver.module.wallet.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import app.login.LoginManager;
import app.view.InputView;
import app.wallet.PayPwdPresenter;
import component.ActivityComponent;
import mvp.BasePresenter;

public class ActivityForgetPayPwd extends TbbBaseBindPresentActivity implements InputView {
    /**
     * Never assigned in this class; the watchers null-check it before use.
     */
    PayPwdPresenter presenter;
    /**
     * Set in showMessage and passed to resetPayPwd; it stays null until the identity check has
     * answered.
     */
    private String token;
    @BindView(R.id.phone_note)
    TextView mPhoneNote;

    @BindView(R.id.phone_num_delete)
    ImageView mPhoneNumDelete;
    @BindView(R.id.register_phone_num)
    AutoCompleteTextView mPhoneNum;
    @BindView(R.id.get_ide_code)
    TextView mGetIdeCode;
    @BindView(R.id.input_identify_code)
    AutoCompleteTextView mIdentifyCode;
    @BindView(R.id.rl_identify_code)
    RelativeLayout mRlIdentifyCode;
    @BindView(R.id.identify_code_note)
    TextView mIdentifyCodeNote;
    @BindView(R.id.input_pwd)
    AutoCompleteTextView mInputPwd;
    @BindView(R.id.password_note)
    TextView mPasswordNote;
    @BindView(R.id.check_pwd)
    ImageView mCheckPwd;

    @BindView(R.id.register_button)
    Button mCommitButton;
    /**
     * All three flags start false, so the commit button counts as disabled until each field has
     * passed its watcher.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;
    private boolean pwdValid = false;
    @BindView(R.id.register_divider_1)
    View mRegisterDivider1;
    @BindView(R.id.register_divider_2)
    View mRegisterDivider2;
    @BindView(R.id.login_phone_num_layout)
    RelativeLayout mLoginPhoneNumLayout;


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = mPhoneNum.getText().toString();
            // The number is valid only at exactly 11 characters: 10 or 12 characters both disable
            // the get-code view and mark the phone invalid, and the presenter is told the same
            // result.
            if (TextUtils.isEmpty(number) || number.length() != 11) {
                mGetIdeCode.setEnabled(false);
                phoneValid = false;
                if (presenter != null)
                    presenter.setPhoneValid(false);
            } else {
                mGetIdeCode.setEnabled(true);
                phoneValid = true;
                if (presenter != null)
                 presenter.setPhoneValid(true);
            }
            // The hint note shows only while the field is empty, whatever the validity.
            if (!TextUtils.isEmpty(number)) {
                mPhoneNote.setVisibility(View.GONE);
            } else {
                mPhoneNote.setVisibility(View.VISIBLE);
            }
            updateCommitButton();
        }
    };
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = mInputPwd.getText().toString();
            // Needs at least 8 characters: 7 fails, 8 or more passes. mInputPwd.length() is the
            // length of the same text held in pwd.
            if (TextUtils.isEmpty(pwd) || mInputPwd.length() < 8) {
                pwdValid = false;
            } else {
                pwdValid = true;
            }
            if (!TextUtils.isEmpty(pwd)) {
                mPasswordNote.setVisibility(View.GONE);
            } else {
                mPasswordNote.setVisibility(View.VISIBLE);
                // Only the empty case touches mCheckPwd, and it disables it.
                mCheckPwd.setEnabled(false);
            }
            updateCommitButton();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String code = mIdentifyCode.getText().toString();
            // The code must be exactly 6 characters long; 5 or 7 characters mark it invalid.
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                codeValid = false;
            } else {
                codeValid = true;
            }
            if (!TextUtils.isEmpty(code)) {
                mIdentifyCodeNote.setVisibility(View.GONE);
            } else {
                mIdentifyCodeNote.setVisibility(View.VISIBLE);
            }
            updateCommitButton();
        }
    };
    private PayPwdDialog pwdDialog;
    private PayPwdDialog confirmPwdDialog;
    private String newPwd;
    private String confirmPwd;

    @Override
    protected void initView(View view) {
        // Binds against the view passed in rather than the window, which uses the two-argument
        // binding constructor.
        ButterKnife.bind(this, view);
        setTitle(R.string.forget_pay_pwd);
        // initDialogs also attaches the text watchers, so it must run before the phone number is
        // pre-filled. The setText below then triggers phoneWatcher and, for an 11-character
        // number, enables the get-code view at once.
        initDialogs();
        // If getPhoneNum returns null, the phone field is left untouched.
        String phoneNum = LoginManager.getInstance().getUserInfo().getPhoneNum();
        if (null != phoneNum) {
            mPhoneNum.setText(phoneNum);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public PayPwdPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.get_ide_code, R.id.register_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_ide_code:
                // Passes the get-code view along with the typed number; the third argument is a
                // fixed tag handed to the presenter.
                presenter.requestVerifyCode(mGetIdeCode, mPhoneNum.getText().toString(), "fp");
                break;
            case R.id.register_button:
                // Sends the current text of all three fields; the button can only be enabled after
                // updateCommitButton found all three valid.
                presenter.checkIdentity(mPhoneNum.getText().toString(), mInputPwd.getText().toString(), mIdentifyCode.getText().toString());
                break;
        }
    }

    public void updateCommitButton() {
        // setEnabled is called only when the state actually changes, so keystrokes that leave
        // validity unchanged do nothing here.
        if (phoneValid && codeValid && pwdValid) {
            if (!mCommitButton.isEnabled())
                mCommitButton.setEnabled(true);
        } else {
            if (mCommitButton.isEnabled())
                mCommitButton.setEnabled(false);
        }
    }

    // Keeps the token and asks for the new pay password
    @Override
    public void showMessage(String message) {
        this.token = message;
        pwdDialog.show(getSupportFragmentManager(), pwdDialog.getClass().getSimpleName());
    }

    @Override
    public void hideLoading() {
        // Closes the screen whenever hideLoading is called, so this callback ends the flow rather
        // than hiding an indicator.
        finish();
    }

    private void initDialogs() {
         pwdDialog = new PayPwdDialog();
         confirmPwdDialog = new PayPwdDialog();
        pwdDialog.setTitle(getString(R.string.input_new_pay_pwd));
        confirmPwdDialog.setTitle(getString(R.string.input_new_pay_pwd_confirm));
        pwdDialog.setCancelable(true);
        confirmPwdDialog.setCancelable(true);

        // The close buttons only dismiss; the typed digits and newPwd are left as they are.
        pwdDialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        confirmPwdDialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPwdDialog.dismiss();
            }
        });
        mPhoneNum.addTextChangedListener(phoneWatcher);
        mInputPwd.addTextChangedListener(pwdWatcher);
        mIdentifyCode.addTextChangedListener(codeWatcher);


        pwdDialog.setInputListener(new PayPwdDialog.InputListener() {
            @Override
            public void onPwdInput(String pwdResult) {
                // Both values are cleared before the new one is kept, so a confirmation from an
                // earlier round cannot pair with this entry.
                newPwd = "";
                confirmPwd = "";
                newPwd = pwdResult;
                // The first dialog is cleared and closed before the confirmation dialog opens.
                pwdDialog.clearInput();
                pwdDialog.dismiss();
                confirmPwdDialog.show(getSupportFragmentManager(), confirmPwdDialog.getClass().getSimpleName());
            }
        });
        confirmPwdDialog.setInputListener(new PayPwdDialog.InputListener() {
            @Override
            public void onPwdInput(String pwdResult) {
                confirmPwd = pwdResult;
                // Input is cleared right away, so on a mismatch the user retypes into an empty
                // confirmation dialog that stays open.
                confirmPwdDialog.clearInput();
                // Nothing happens if either value is empty.
                if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
                    if (UiUtil.isComparePwdSuccess(newPwd, confirmPwd)) {
                        // Uses the token saved by showMessage; the dialog closes only after the
                        // reset request has been passed to the presenter.
                        presenter.resetPayPwd(newPwd,token);
                        confirmPwdDialog.dismiss();
                    } else {
                        showToast(R.string.new_old_diff);
                    }
                }
            }
        });
    }
}
