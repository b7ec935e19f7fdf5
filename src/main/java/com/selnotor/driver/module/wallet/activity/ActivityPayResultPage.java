/*
 * Shows the outcome page after a payment. Its caller launches it through start with an amount.
 * initView displays that amount and sets the result code ActivityRecharge.RESULT_CODE_OK, so the
 * caller's onActivityResult sees it whenever this page closes. It has no presenter and injects
 * nothing. Its one button opens ActivityMain with a completion action.
 */
package com.selnotor.driver.module.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivity;
import com.selnotor.driver.module.mission.activity.ActivityMain;

import app.util.MoneyFormatter;

import component.ActivityComponent;

import mvp.BasePresenter;

/**
 * 充值、交押金时候的 交易状态页面.
 */
public class ActivityPayResultPage extends TbbBaseBindPresentActivity<BasePresenter> {

    @BindView(R.id.iv_result_image)
    ImageView mIvResultImage;

    @BindView(R.id.tv_result_des)
    TextView mTvResultDes;

    @BindView(R.id.tv_result_sum)
    TextView mTvResultSum;

    @BindView(R.id.go_to_grad_order)
    TextView mGoToGradOrder;

    /**
     * Passes money under ActivityRecharge's shared key and launches for a result with request code
     * 200. The launching activity's onActivityResult therefore receives this page's result.
     */
    public static void start(Activity context, long money) {
        Intent intent = new Intent(context, ActivityPayResultPage.class);
        intent.putExtra(ActivityRecharge.DEPOSIT_RECHARGE_MONEY, money);
        context.startActivityForResult(intent, 200);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_page;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle(R.string.pay_result);
        long money = getIntent().getLongExtra(ActivityRecharge.DEPOSIT_RECHARGE_MONEY, 0);

        mTvResultSum.setText(MoneyFormatter.formatYuan(money));
        setResult(ActivityRecharge.RESULT_CODE_OK, null);
    }

    @OnClick
    public void onViewClicked() {
        Intent intent = new Intent(this, ActivityMain.class);
        intent.setAction("action_pay_complete");
        startActivity(intent);
    }
}
