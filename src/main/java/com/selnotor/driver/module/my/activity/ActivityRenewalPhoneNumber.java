/*
 * Screen for changing the account's phone number: the user enters a number and a verification
 * code, asks the presenter to send a code, and submits the change. Two text watchers keep the
 * flags phoneFilled and codeFilled, which updateCommitButton turns into the commit button's
 * enabled state, while the get-code button follows the phone flag alone. The presenter is written
 * into its package-private field by the injector when injectComponent runs, and initView binds the
 * views before attaching the watchers because the watchers read the bound fields. onRetry
 * announces the change on the event bus and then closes the screen.
 */
package com.selnotor.driver.module.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventRenewalPhone;

import app.view.ReloadView;

import app.account.PhoneChangePresenter;

import component.ActivityComponent;

import mvp.BasePresenter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class ActivityRenewalPhoneNumber extends TbbBaseBindPresentActivity<PhoneChangePresenter> implements ReloadView {

    @BindView(R.id.phone_note)
    TextView mPhoneNote;
    @BindView(R.id.phone_num_delete)
    ImageView mPhoneNumDelete;
    @BindView(R.id.phone_num)
    AutoCompleteTextView mPhoneNum;
    @BindView(R.id.get_ide_code)
    TextView mGetIdeCode;
    @BindView(R.id.input_identify_code)
    AutoCompleteTextView mInputIdentifyCode;
    @BindView(R.id.identify_code_note)
    TextView mIdentifyCodeNote;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * Package-private so ActivityRenewalPhoneNumberInjector can assign it; it stays null until
     * injection has run.
     */
    PhoneChangePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renewal_phone_number;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.renewal_phone);

        bindListeners();
    }

    /**
     * Returns the injected field, so the result is null if this is called before injectComponent
     * has filled it.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }


    public PhoneChangePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRetry() {
        // Posted before the delay, so subscribers learn of the change before the screen goes away.
        EventBus.getDefault().post(new EventRenewalPhone(true));
        // close the screen shortly after the change has been announced
        io.reactivex.Flowable.timer(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        // The timer fires once on a new thread, and observeOn moves this call to
                        // the main thread; the emitted value is ignored.
                        finish();
                    }
                });
    }

    /**
     * Must follow ButterKnife.bind in initView, since before binding both text fields are null.
     */
    private void bindListeners() {
        mPhoneNum.addTextChangedListener(phoneWatcher);
        mInputIdentifyCode.addTextChangedListener(codeWatcher);
    }

    /**
     * Both flags start false, so the commit button is enabled only after each watcher has seen
     * valid input.
     */
    private boolean phoneFilled = false;
    private boolean codeFilled = false;

    /**
     * setEnabled is called only on a change; for example, phoneFilled true and codeFilled false
     * with the button enabled turns it off, while a button that is already off is left alone.
     */
    public void updateCommitButton() {
        if (phoneFilled && codeFilled) {
            if (!mBtnCommit.isEnabled()) {
                mBtnCommit.setEnabled(true);
            }
        } else {
            if (mBtnCommit.isEnabled()) {
                mBtnCommit.setEnabled(false);
            }
        }
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phoneNum = mPhoneNum.getText().toString();
            // A number counts only at exactly 11 characters; 10 or 12 digits disable get-code and
            // clear phoneFilled. The null check on presenter covers edits made before injection.
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                mGetIdeCode.setEnabled(false);
                phoneFilled = false;
                if (presenter != null) {
                    presenter.setCodeButtonEnabled(false);
                }
            } else {
                mGetIdeCode.setEnabled(true);
                phoneFilled = true;
                if (presenter != null) {
                    presenter.setCodeButtonEnabled(true);
                }
            }

            // Hides the phone hint once any text is present.
            if (!TextUtils.isEmpty(phoneNum)) {
                mPhoneNote.setVisibility(View.GONE);
            } else {
                mPhoneNumDelete.setVisibility(View.GONE);
            }
            updateCommitButton();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String code = mInputIdentifyCode.getText().toString();

            // A code counts as filled only at exactly 6 characters. The get-code button and the
            // presenter flag follow the phone alone, so a code can be asked for again at any time.
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                codeFilled = false;
            } else {
                codeFilled = true;
            }
            mGetIdeCode.setEnabled(phoneFilled);
            if (presenter != null) {
                presenter.setCodeButtonEnabled(phoneFilled);
            }

            // The code hint shows only while the code field is empty, whatever its length.
            if (!TextUtils.isEmpty(code)) {
                mIdentifyCodeNote.setVisibility(View.GONE);
            } else {
                mIdentifyCodeNote.setVisibility(View.VISIBLE);
            }

            updateCommitButton();
        }
    };

    @OnClick({R.id.get_ide_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The get-code request passes the get-code view, the typed number and the tag
        // "modify_phone"; the commit sends the raw text of both fields and relies on the watchers
        // having enabled the button only for 11- and 6-character input.
        switch (view.getId()) {
            case R.id.get_ide_code:
                this.presenter.sendVerifyCode(mGetIdeCode, mPhoneNum.getText().toString(), "modify_phone");
                break;
            case R.id.btn_commit:
                this.presenter.changePhone(mPhoneNum.getText().toString(), mInputIdentifyCode.getText().toString());
                break;
        }
    }
}
