/*
 * Deposit screen. It shows the deposit from the WalletInfo passed by start and offers recharge or
 * withdrawal depending on the amount. Withdrawal opens a dialog leading to ActivityAddAccount when
 * no account exists; otherwise it asks for the pay password and has the presenter withdraw the
 * whole deposit. The presenter replies through the WalletView callbacks: new wallet info redraws
 * the screen, hideLoading ends with success, and message or warning calls reset the password
 * entry. Any child screen that returns ActivityRecharge.RESULT_CODE_OK triggers a reload and
 * passes the same result on to this screen's caller.
 */
package com.selnotor.driver.module.wallet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.view.PayPwdDialog;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.WalletInfo;

import app.view.WalletView;
import component.ActivityComponent;
import mvp.BasePresenter;
import app.wallet.DepositWithdrawPresenter;
import app.util.DialogUtils;
import app.util.MoneyFormatter;

import javax.inject.Inject;

/**
 * 押金明细
 */
public class ActivityDeposit extends TbbBaseBindPresentActivity implements WalletView {
    @Inject
    DepositWithdrawPresenter presenter;


    @BindView(R.id.tv_deposit)
    TextView mDeposit;
    @BindView(R.id.bt_recharge)
    Button mBtRecharge;
    @BindView(R.id.bt_withdraw_cash)
    Button mWithdraw;
    @BindView(R.id.my_deposit)
    View mDepositLayout;

    private PayPwdDialog payPwdDialog;

    /**
     * Last known deposit from WalletInfo. It is both the displayed amount and the amount sent by
     * requestWithdraw.
     */
    private long deposit;
    /**
     * Whether a withdrawal account exists, taken from WalletInfo.isCreated. It stays false until
     * wallet info has been applied.
     */
    private boolean accountCreated;

    /**
     * Kept so that either button of the no-account dialog can dismiss it; it is nulled after
     * dismissal.
     */
    private AlertDialog withdrawDialog;
    private String realName;
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    /**
     * walletInfo travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static void start(Activity activity,String realName,WalletInfo walletInfo, int requestCode){
        Intent intent = new Intent(activity,ActivityDeposit.class);
        intent.putExtra("wallet_info",walletInfo);
        intent.putExtra("real_name",realName);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_main;
    }

    @Override
    protected void initView(View contentView) {
        setTitle(R.string.deposit);
        ButterKnife.bind(this, contentView);

        Intent intent = getIntent();
        WalletInfo walletInfo = (WalletInfo) intent.getSerializableExtra("wallet_info");
        realName = intent.getStringExtra("real_name");

        // If the wallet_info extra is missing, deposit stays 0, accountCreated stays false and the
        // buttons keep their layout state until a refresh brings data.
        loadWalletInfo(walletInfo);
        payPwdDialog = new PayPwdDialog();
        payPwdDialog.setTitle(getString(R.string.please_input_pay_pwd));
        payPwdDialog.setCancelable(true);
    }

    @OnClick({R.id.bt_recharge, R.id.bt_withdraw_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_recharge:
                // The 200 request code is never checked on return; onActivityResult reacts to the
                // result code alone.
                startActivityForResult(new Intent(this, ActivityRecharge.class),
                    200);
                break;

            case R.id.bt_withdraw_cash:
                // Without an account the password dialog is never shown. Otherwise both listeners
                // are set right after show on every click, each time replacing the earlier ones.
                if(!accountCreated){
                    showNoAccountDialog();
                }else{
                    payPwdDialog.show(getSupportFragmentManager(), payPwdDialog
                        .getClass().getSimpleName());
                    payPwdDialog.setForgetPwdListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(ActivityDeposit.this,
                                ActivityForgetPayPwd.class));
                        }
                    });

                    payPwdDialog
                        .setPwdInputListener(new PayPwdDialog.OnPwdInputListener() {
                            @Override
                            public void onPwdInput(String payPwd) {
                                // The whole current deposit is requested, because this screen has
                                // no amount entry.
                                presenter.requestWithdraw(deposit, payPwd);
                            }
                        });
                }

                break;

        }
    }

    /**
     * Null-checked entry used for the intent extra. showWalletInfo calls updateWalletInfo
     * directly.
     */
    private void loadWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            updateWalletInfo(walletInfo);
        }
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        stopRefresh();
        updateWalletInfo(walletInfo);
    }

    private void updateWalletInfo(WalletInfo walletInfo) {
        deposit = walletInfo.getDeposit();
        // Three ranges choose the buttons: 0 or less shows only recharge, 10000 or more shows only
        // withdraw, and anything between shows both. For example, a deposit of 5000 falls in the
        // last range. Hidden buttons use INVISIBLE, so they still take up their space.
        if (deposit <= 0) {// 押金为0或者没有
            mBtRecharge.setVisibility(View.VISIBLE);
            mWithdraw.setVisibility(View.INVISIBLE);
        } else if (deposit >= 10000L) {// 押金大于等于10000
            mBtRecharge.setVisibility(View.INVISIBLE);
            mWithdraw.setVisibility(View.VISIBLE);
        } else {
            mBtRecharge.setVisibility(View.VISIBLE);
            mWithdraw.setVisibility(View.VISIBLE);
        }

        accountCreated = walletInfo.isCreated();

        mDeposit.setText(MoneyFormatter.formatYuan(deposit));
    }

    /**
     * In the shown click path this runs only when accountCreated is false. The right button
     * therefore opens ActivityAddAccount in set-up mode with request code 200.
     */
    public void showNoAccountDialog() {
        withdrawDialog = DialogUtils
            .createDoubleDescDialog(this,
                getString(R.string.no_setting_withdraw_account),
                getString(R.string.withdraw_account_des1),
                getString(R.string.withdraw_account_des2),
                getString(R.string.withdraw_account_btn_left),
                getString(R.string.withdraw_account_btn_right),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (withdrawDialog != null) {
                            withdrawDialog.dismiss();
                            withdrawDialog = null;
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (withdrawDialog != null) {
                            withdrawDialog.dismiss();
                            withdrawDialog = null;
                            ActivityAddAccount.start(ActivityDeposit.this,realName,accountCreated,
                                200);
                        }
                    }
                });
        withdrawDialog.show();
    }

    /**
     * Withdrawal succeeded: shows a toast, closes the dialog, returns RESULT_CODE_OK to the caller
     * and finishes.
     */
    @Override
    public void hideLoading() {
        showSuccessToast(R.string.withdraw_cash_success);
        payPwdDialog.close();
        setResult(ActivityRecharge.RESULT_CODE_OK,null);
        finish();
    }

    @Override
    public void showMessage(String message) {
        payPwdDialog.reset();
        showErrorText(message);
    }

    @Override
    public void showWarning(String warning) {
        // Resets the dialog and defers to showMessage, which resets it again and shows the warning
        // as error text.
        payPwdDialog.reset();
        showMessage(warning);
    }

    @Override
    public void onRefresh() {
        // The reload answers through showWalletInfo, which stops the refresh indicator before
        // redrawing.
        super.onRefresh();
        presenter.loadWalletInfo();
    }

    @Override
    public void startForgetPayPwd() {
        payPwdDialog.reset();
        payPwdDialog.close();
        startActivity(new Intent(this,ActivityForgetPayPwd.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so returns from both ActivityRecharge and ActivityAddAccount
        // trigger a reload. Setting the same result here means the caller also reloads even if the
        // user then leaves with back.
        if(resultCode == ActivityRecharge.RESULT_CODE_OK && presenter!=null){
            presenter.loadWalletInfo();
            setResult(ActivityRecharge.RESULT_CODE_OK,null);
        }
    }

    public DepositWithdrawPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
