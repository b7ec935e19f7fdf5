/*
 * Shows the wallet summary (balance, bank, card tail, deposit) and leads the user to the account,
 * deposit, withdrawal and transaction-detail screens. walletInfo and walletCreated are filled only
 * by showWalletInfo, after presenter.loadWalletInfo answers. Until then walletCreated is false, so
 * every action that needs an account shows the account dialog instead. The info is loaded in
 * initView, reloaded on refresh, and reloaded when a started screen returns
 * ActivityRecharge.RESULT_CODE_OK.
 */
package com.selnotor.driver.module.wallet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.cavalier.commonui.utils.UiUtil;
import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.net.Response.WalletInfo;

import app.util.DialogUtils;
import app.util.MoneyFormatter;
import app.view.WalletInfoView;
import app.wallet.WalletPresenter;
import component.ActivityComponent;
import mvp.BasePresenter;

public class ActivityMyWallet extends TbbBaseBindPresentActivity implements WalletInfoView {
    WalletPresenter presenter;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_card_id)
    TextView mTvCardId;
    @BindView(R.id.ll_card_modify)
    LinearLayout mLlCardModify;
    @BindView(R.id.rl_bank_add)
    RelativeLayout mRlBankAdd;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.ll_deposit)
    LinearLayout mLLDeposit;
    @BindView(R.id.bt_withdraw)
    Button mBtWithdraw;
    private WalletInfo walletInfo;
    /**
     * Defaults to false, so clicks before the first load take the no-account path and never pass a
     * null walletInfo to ActivityDeposit.start.
     */
    private boolean walletCreated;
    /**
     * Read from the starting intent's "real_name" extra and passed on to the account and deposit
     * screens.
     */
    private String realName;
    /**
     * Kept so the dialog's own buttons can dismiss it; set to null once it is dismissed.
     */
    private AlertDialog accountDialog;

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.my_wallet);
        setRightText(getString(R.string.transaction_detail));
        realName = getIntent().getStringExtra("real_name");
        // The right-hand title text leads to transaction details only once a wallet exists.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (walletCreated) {
                    Intent intent = new Intent(ActivityMyWallet.this, ActivityTradeDetail.class);
                    startActivity(intent);
                } else {
                    showAccountDialog();
                }

            }
        });
        if (null != presenter)
            presenter.loadWalletInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here; only the result code decides whether to reload.
        if (resultCode == ActivityRecharge.RESULT_CODE_OK) {
            if (null != presenter)
                presenter.loadWalletInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_main;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadWalletInfo();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public WalletPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // Stops the refresh state before the views are updated.
        stopRefresh();
        this.walletInfo = walletInfo;
        this.walletCreated = walletInfo.isCreated();
        // Exactly one of the card-modify row and the add-bank row is visible: the modify row when
        // a wallet exists, the add row otherwise.
        if (walletCreated) {
            mLlCardModify.setVisibility(View.VISIBLE);
            mRlBankAdd.setVisibility(View.GONE);
        } else {
            mLlCardModify.setVisibility(View.GONE);
            mRlBankAdd.setVisibility(View.VISIBLE);
        }
        mTvBalance.setText(MoneyFormatter.formatYuan(walletInfo.getBalance()));
        mTvBank.setText(UiUtil.checkString(walletInfo.getBankName()));
        mTvCardId.setText(MoneyFormatter.formatCardTail(UiUtil.checkString(walletInfo.getBankCard())));
        // The deposit amount is formatted first and then inserted into the rmb_price string
        // resource.
        mTvDeposit.setText(getString(R.string.rmb_price, MoneyFormatter.formatYuan(walletInfo.getDeposit())));
    }

    public void showAccountDialog() {
        accountDialog = DialogUtils.createDoubleDescDialog(this, getString(R.string.no_setting_withdraw_account), getString(R.string.withdraw_account_des1), getString(R.string.withdraw_account_des2),
                getString(R.string.withdraw_account_btn_left), getString(R.string.withdraw_account_btn_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check makes a repeated click after dismissal do nothing.
                        if (accountDialog != null) {
                            accountDialog.dismiss();
                            accountDialog = null;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (accountDialog != null) {
                            accountDialog.dismiss();
                            accountDialog = null;
                            // The right button opens the add-account screen with request code 200,
                            // the same code onViewClicked uses.
                            ActivityAddAccount.start(ActivityMyWallet.this, realName, walletCreated, 200);
                        }
                    }
                });
        accountDialog.show();

    }

    @OnClick({R.id.ll_card_modify, R.id.rl_bank_add, R.id.ll_deposit, R.id.bt_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both rows open the same add-account screen, and walletCreated is passed along.
            case R.id.ll_card_modify:
            case R.id.rl_bank_add:
                ActivityAddAccount.start(this, realName, walletCreated, 200);
                break;
            case R.id.ll_deposit:
                if (walletCreated)
                    ActivityDeposit.start(this, realName, walletInfo, 200);
                else
                    showAccountDialog();
                break;
            case R.id.bt_withdraw:
                if (walletCreated) {
                    Intent intent = new Intent(this, ActivityWithdraw.class);
                    // Started for a result, so a returning RESULT_CODE_OK reloads the wallet.
                    startActivityForResult(intent, 200);
                } else
                    showAccountDialog();
                break;
        }
    }
}
