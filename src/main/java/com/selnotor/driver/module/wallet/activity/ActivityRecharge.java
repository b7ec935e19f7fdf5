/*
 * Top-up screen. initView fixes the payment tool and asks the presenter for the amount due. The
 * presenter answers through showRechargeAmount, which stores the amount and enables the pay button
 * when it is non-zero. Pressing pay sends that stored amount to presenter.recharge, and the reply
 * arrives in showRechargeInfo; result code "0" opens ActivityPayResultPage. When that page returns
 * RESULT_CODE_OK, onActivityResult reloads the amount and passes the same result code up to this
 * screen's caller. The presenter field is filled by component.inject in injectComponent.
 */
package com.selnotor.driver.module.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.eventbus.EventHideBottomBar;
import com.selnotor.driver.net.Response.RechargeInfo;

import org.greenrobot.eventbus.EventBus;

import app.util.MoneyFormatter;

import app.view.RechargeView;

import app.wallet.RechargePresenter;

import component.ActivityComponent;

import mvp.BasePresenter;

/**
 * 充值页面.
 */
public class ActivityRecharge extends TbbBaseBindPresentActivity implements RechargeView {
    @BindView(R.id.tv_recharge_values)
    TextView mRecharge;

    @BindView(R.id.iv_alipay)
    ImageView mAliPayTool;

    @BindView(R.id.bt_pay)
    Button mPay;

    @BindView(R.id.fragment_recharge)
    View mRechargeLayout;

    /**
     * Set by component.inject in injectComponent; every presenter call here relies on that having
     * happened.
     */
    RechargePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Set to "ALIPAY" in initView; the click handler refuses to pay while it is null.
     */
    private String payTool;

    /**
     * The amount from the latest showRechargeAmount, shown with MoneyFormatter.formatYuan. It
     * stays 0 until the first load.
     */
    private long rechargeAmount;

    /**
     * Intent extra key shared with ActivityPayResultPage for passing the amount.
     */
    public static final String DEPOSIT_RECHARGE_MONEY = "deposit_recharge_money";

    /**
     * Result code set by this screen, ActivityPayResultPage and ActivityWithdraw. It is the only
     * code onActivityResult reacts to.
     */
    public static final int RESULT_CODE_OK = 201;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_main;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle("充值");
        payTool = "ALIPAY";

        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTool == null) {
                    showToast("请选择支付工具");
                    return;
                }
                // The amount charged is whatever showRechargeAmount last loaded, not user input.
                presenter.recharge(ActivityRecharge.this, rechargeAmount, payTool);
            }
        });
        presenter.loadDepositInfo();
    }

    @Override
    public void showRechargeInfo(RechargeInfo info) {
        // Any server description is shown whether or not the top-up succeeded.
        if (info.resultDesc != null) {
            showToast(info.resultDesc);
        }

        // Only the string "0" counts as success; a null resultCode simply does not match.
        if ("0".equals(info.resultCode)) {
            // Passes rechargeAmount, the same value given to recharge, so the result page shows
            // what was charged.
            ActivityPayResultPage.start(this, rechargeAmount);

            // Set here as well as after the result page returns, so the caller sees success even
            // if this screen closes first.
            setResult(RESULT_CODE_OK, null);
        }
    }

    @Override
    public void showRechargeError(String error) {
        showToast(error);
    }

    @Override
    public void showRechargeAmount(long amount) {
        // Switches from the loading or error state to the content view before filling it. An
        // amount of 0 disables pay, so nothing can be charged until a non-zero amount arrives.
        showContent();
        rechargeAmount = amount;
        mPay.setEnabled(rechargeAmount != 0);
        mRecharge.setText(getString(R.string.rmb_price, MoneyFormatter.formatYuan(rechargeAmount)));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only re-fetches the amount; payTool is untouched.
        super.onRefresh();
        presenter.loadDepositInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after the base teardown, on the default EventBus, with false as the event's
        // argument.
        EventBus.getDefault().post(new EventHideBottomBar(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored, so any child returning RESULT_CODE_OK triggers a reload.
        // The presenter check avoids a call before injection.
        if (resultCode == RESULT_CODE_OK && presenter != null) {
            //充值完成后重新刷新界面
            presenter.loadDepositInfo();

            // Forwards success to this screen's caller.
            setResult(RESULT_CODE_OK, null);
        }
    }

    public RechargePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }
}
