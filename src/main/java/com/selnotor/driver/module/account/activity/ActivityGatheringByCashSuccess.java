/*
 * Result screen that waits up to 20 seconds for a payment to be confirmed, then shows the paid
 * amount and time. An RxJava countdown on the main thread shows the seconds left; when it runs out
 * it shows a toast, posts PaySuccess and closes the screen. The success paths share state with it:
 * each one disposes the countdown, clears isWaitingPayment and reveals the pay details. The done
 * button, the timeout and back after success all post PaySuccess before finishing.
 */
package com.selnotor.driver.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivityExtension;
import com.selnotor.driver.eventbus.EventReloadUnPickMissionList;
import com.selnotor.driver.eventbus.PaySuccess;

import component.ActivityComponent;
import money.MoneyUtils;
import mvp.BasePresenter;
import mvp.BaseView;
import util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Waiting screen shown after a gathering. It counts down and switches to the success state in two
 * cases: a notice with both date and amount arrives, or the screen was started with a non-zero
 * paid amount.
 */
public class ActivityGatheringByCashSuccess extends TbbBaseBindPresentActivityExtension<BasePresenter<BaseView>> {

    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount, tv_receivable_time, tv_complete, tvActualReceiptAmount, tv1, tv_time;

    @BindView(R.id.rl_pay_info)
    RelativeLayout rl_pay_info;

    @BindView(R.id.iv_icon_gathering_success)
    ImageView iv_icon_gathering_success;

    /**
     * Set by startCountdown in initViews; it is disposed on success and again in onDestroy.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;

    private int receivableAmount, status;

    /**
     * Stays true until a success path runs; while it is true, the back key is swallowed.
     */
    private boolean isWaitingPayment = true;

    /**
     * The extras carry the amount and a status but not PARAMS_REASON, so the screen opens in the
     * waiting state. It posts PaySuccess right after startActivity, which closes a subscribed
     * ActivityGathering.
     */
    public static void start(Context context, int receivableAmount, int status) {

        Intent intent = new Intent(context, ActivityGatheringByCashSuccess.class);
        intent.putExtra("PARAMS_RECEIVABLE_AMOUNT", receivableAmount).putExtra("PARAMS_STATUS", status);
        context.startActivity(intent);
        EventBus.getDefault().post(new PaySuccess());
    }

    /**
     * Stores the amount under PARAMS_REASON. A non-zero value makes initViews show success at
     * once, while 0 reads the same as an absent extra and leaves the countdown running.
     */
    public static void startWithPaidAmount(Context context, int amountInt) {
        Intent intent = new Intent(context, ActivityGatheringByCashSuccess.class);
        intent.putExtra("PARAMS_REASON", amountInt);
        context.startActivity(intent);
        EventBus.getDefault().post(new PaySuccess());
    }

    @Override
    protected void initViews(View rootView) {
        setTitle("");
        EventBus.getDefault().register(this);
        // The pay details stay hidden until one of the success paths shows them.
        rl_pay_info.setVisibility(View.GONE);
        receivableAmount = getIntent().getIntExtra("PARAMS_RECEIVABLE_AMOUNT", 0);
        status = getIntent().getIntExtra("PARAMS_STATUS", 0);
        int paidAmount = getIntent().getIntExtra("PARAMS_REASON", 0);
        tv_complete.setOnClickListener(v -> {
            EventBus.getDefault().post(new PaySuccess());
            finish();
        });
        hideNavigationBack();
        // Must run before the paid-amount check below, because that branch disposes
        // countdownDisposable.
        startCountdown();

        /**
         * 现金支付和扫码支付返回后直接显示成功状态
         */
        if (0 != paidAmount) {
            isWaitingPayment = false;
            tvActualReceiptAmount.setText(String.format("¥%s", MoneyUtils.formatAmount(paidAmount)));
            tv_time.setVisibility(View.GONE);
            setNavigationBackVisible(true);
            countdownDisposable.dispose();
            rl_pay_info.setVisibility(View.VISIBLE);
            // The time shown is the moment this screen opens, since no pay date comes with this
            // path.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            String time = simpleDateFormat.format(date.getTime());
            tv_receivable_time.setText(time);
            tv1.setText("收款成功");
            tv1.setTextColor(Color.parseColor("#31C17C"));
            iv_icon_gathering_success.setBackgroundResource(R.drawable.gathersuccess);
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {

        // intervalRange(0, 21, 0, 1s) emits 0 through 20 once a second, starting at once, so the
        // label counts 20s down to 0s; for example, tick 5 shows 15s. It completes right after the
        // tick that shows 0s, about 20 seconds in.
        countdownDisposable = io.reactivex.Flowable
                .intervalRange(0L, 21L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(time -> {
                    tv_time.setText(String.valueOf(20 - time) + "s");
                })
                .doOnComplete(() -> {
                    // Reached only if the countdown was not disposed first by a success path or by
                    // onDestroy.
                    ToastUtils.show("收款异常");
                    EventBus.getDefault().post(new PaySuccess());
                    finish();
                })
                .subscribe();

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {

    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // This screen has no presenter; it reacts only to its launch extras and to bus events.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gathering_by_cash_success;
    }

    @Subscribe
    public void getNotification(EventReloadUnPickMissionList eventReloadUnPickMissionList) {
        // A notice missing either the pay date or the amount is ignored, and the countdown keeps
        // running.
        if (null == eventReloadUnPickMissionList.payDate || null == eventReloadUnPickMissionList.actuallyPayAmount) {
            return;
        }
        isWaitingPayment = false;
        tv_time.setVisibility(View.GONE);
        setNavigationBackVisible(true);
        // Stops the countdown so that its timeout cannot close the screen after success is shown.
        countdownDisposable.dispose();
        rl_pay_info.setVisibility(View.VISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The date comes from the event, unlike the paid-amount path, which uses the current time.
        String time = simpleDateFormat.format(eventReloadUnPickMissionList.payDate);
        tv_receivable_time.setText(time);
        tv1.setText("收款成功");
        tv1.setTextColor(Color.parseColor("#31C17C"));
        tvActualReceiptAmount.setText(String.format("¥%s", MoneyUtils.formatAmount(eventReloadUnPickMissionList.actuallyPayAmount)));
        iv_icon_gathering_success.setBackgroundResource(R.drawable.gathersuccess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so its timeout cannot close a later gathering.
        countdownDisposable.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed: while waiting it does nothing, and after success it posts
        // PaySuccess and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isWaitingPayment) {
                EventBus.getDefault().post(new PaySuccess());
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
