/*
 * Screen for withdrawing from the wallet balance. initView sets up a password dialog, an amount
 * field and a pay button, then loads wallet info, whose balance bounds what may be withdrawn. The
 * field's watcher converts typed yuan to fen and enables pay only between 10000 fen and the
 * balance. Pay opens the dialog, and the entered password goes to presenter.withdraw with the
 * amount read at click time. The presenter reports back through hideLoading on success, or through
 * showMessage, showWarning or startForgetPayPwd.
 */
package com.selnotor.driver.module.wallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.WalletInfo;
import com.selnotor.driver.view.DecimalInputFilter;

import app.util.MoneyFormatter;

import app.view.WalletDetailView;

import app.wallet.BalanceWithdrawPresenter;

import component.ActivityComponent;

import mvp.BasePresenter;

/**
 * 提现页面.
 */
public class ActivityWithdraw extends TbbBaseBindPresentActivity implements WalletDetailView {

    @BindView(R.id.tv_withdraw_note)
    TextView mTvWithdrawNote;

    @BindView(R.id.tv_bank_name)
    TextView mBankName;

    @BindView(R.id.tv_bank_card_id)
    TextView mBankCardId;

    @BindView(R.id.tv_balance)
    TextView mBalance;

    @BindView(R.id.et_withdraw_price)
    EditText mWithdrawPrice;

    @BindView(R.id.bt_pay)
    Button mPay;

    @BindView(R.id.fragment_withdraw)
    View mWithdrawLayout;

    /**
     * The binding returned by ButterKnife.bind, released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * The balance in fen from the latest showWalletInfo. At 0 before loading, every amount of
     * 10000 or more exceeds it, so pay stays disabled.
     */
    private long balance;
    /**
     * Created once in initView and reused for every pay click.
     */
    private PayPwdDialog payPwdDialog;

    BalanceWithdrawPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_main;
    }

    @Override
    protected void initView(View view) {
        setTitle(R.string.wallet_withdraw);
        unbinder = ButterKnife.bind(this, view);
        payPwdDialog = new PayPwdDialog();
        payPwdDialog.setTitle(getString(R.string.please_input_pay_pwd));
        payPwdDialog.setShowForgetPwd(true);
        // Lets the user leave the dialog for the reset-password screen without dismissing it
        // first.
        payPwdDialog.setOnForgetPwdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityWithdraw.this, ActivityForgetPayPwd.class));
            }
        });

        mWithdrawPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mWithdrawPrice.addTextChangedListener(amountWatcher);

        // Starts disabled; only amountWatcher turns it on.
        mPay.setEnabled(false);
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed yuan become whole fen, for example "150.5" becomes 15050. The amount is
                // fixed now, so edits made while the dialog is open do not change it.
                final long amount = Math.round(Double.valueOf(mWithdrawPrice.getText().toString()) * 100); //元转化为分
                payPwdDialog.show(getSupportFragmentManager(), payPwdDialog.getClass().getSimpleName());
                // Each click installs a new listener, so the password goes with the latest click's
                // amount.
                payPwdDialog.setPasswordListener(new PayPwdDialog.PasswordListener() {
                    @Override
                    public void onPasswordEntered(String password) {
                        presenter.withdraw(amount, password);
                    }
                });
            }
        });

        // The first load; its answer arrives in showWalletInfo.
        presenter.loadWalletInfo();
    }

    @Override
    public void showWalletInfo(WalletInfo info) {
        showContent();
        mBankName.setText(info.getBankName());
        mBankCardId.setText(MoneyFormatter.formatCardTail(info.getBankCard()));
        // The new balance only affects the button at the next text change, since the watcher does
        // not run here.
        balance = info.getBalance();
        mBalance.setText(getString(R.string.rmb_price, MoneyFormatter.formatYuan(balance)));
    }

    @Override
    public void hideLoading() {
        showToast(R.string.withdraw_case_success);
        payPwdDialog.dismiss();
        setResult(ActivityRecharge.RESULT_CODE_OK, null);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The password is cleared but the dialog stays open, so the user can retry at once.
        payPwdDialog.clearPassword();
        showToast(message);
    }

    @Override
    public void showWarning(String warning) {
        payPwdDialog.clearPassword();
        showToast(warning);
    }

    @Override
    public void startForgetPayPwd() {
        // Clears the password and dismisses the dialog before leaving, so it is empty if the user
        // comes back.
        payPwdDialog.clearPassword();
        payPwdDialog.dismiss();
        Intent intent = new Intent(ActivityWithdraw.this, ActivityForgetPayPwd.class);
        startActivity(intent);
    }
    @Override
    public void onRefresh() {
        // Only re-fetches wallet info; the typed amount is kept.
        super.onRefresh();
        presenter.loadWalletInfo();
    }

    public BalanceWithdrawPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released after the base teardown. A second unbind would throw.
        unbinder.unbind();
    }

    /**
     * Recomputes the pay button and the note's visibility on every edit.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // A lone point (left by a deletion or typed over a selection) is no amount yet.
            if (s.length() != 0 && !".".contentEquals(s)) {
                // Same conversion as the pay click, so the checked value matches the one sent to
                // withdraw.
                long amount = Math.round(Double.valueOf(s.toString()) * 100);

                // Valid range is 10000 fen (100.00 yuan) up to the balance. With a balance of
                // 20000: "99.99" gives 9999 and disables; "150.5" gives 15050 and enables;
                // "200.01" gives 20001 and disables.
                if (amount > balance || amount < 10000L) {
                    mPay.setEnabled(false);
                } else {
                    mPay.setEnabled(true);
                }
            } else {
                mPay.setEnabled(false);
            }
            // The note is shown only while the field is empty, even if pay is disabled for another
            // reason.
            if (!TextUtils.isEmpty(s)) {
                mTvWithdrawNote.setVisibility(View.GONE);
            } else {
                mTvWithdrawNote.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    };
}
