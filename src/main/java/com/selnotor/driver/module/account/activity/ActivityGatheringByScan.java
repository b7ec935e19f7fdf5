/*
 * Runs a collect-payment screen for one order. initViews reads the order id, both amounts, a
 * status flag and the pay type from the launching intent, then fills the amount labels, styles the
 * refresh label, stops the QR timer and attaches the click handlers. The two payment buttons swap
 * background colours, record payType and call refreshQrcode. Confirm sets RESULT_OK and finishes.
 * onGatherSuccess and postGatheredAndFinish also post EventGatheringResult(true) on the default
 * EventBus before finishing. The skip link hands the order to the presenter. createPresenter
 * returns the presenter field as it stands once injectComponent has run.
 */
package com.selnotor.driver.module.account.activity;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selnotor.driver.R;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivityExtension;
import com.selnotor.driver.eventbus.EventGatheringResult;

import mvp.BasePresenter;

import component.ActivityComponent;

import contract.GatherView;

import money.MoneyUtils;

import gathering.GatheringPresenter;

import util.DisplayUtil;

import qrcode.QrcodeTimer;

import org.greenrobot.eventbus.EventBus;

public class ActivityGatheringByScan extends TbbBaseBindPresentActivityExtension implements GatherView {

    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;/***应收货款***/

    @BindView(R.id.tv_receivable_amount_title)
    TextView tvReceivableAmountTitle;

    @BindView(R.id.et_actual_receipt_amount)
    EditText etActualReceiptAmount;/***实收货款***/

    @BindView(R.id.tv_actual_receipt_amount)
    TextView tvActualReceiptAmount;/***实收货款,Title***/

    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;/***二维码***/

    @BindView(R.id.confirm)
    TextView tvConfirm;/***确认***/

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;/***刷新二维码***/

    @BindView(R.id.ll_weixin)
    LinearLayout btnWeixin;//微信支付

    @BindView(R.id.ll_zhifubao)
    LinearLayout btnZhifubao;//支付宝支付

    @BindView(R.id.tv_no_gather)
    TextView tv_no_gather;//本次不收款

    @BindView(R.id.ll_actual_receipt_amount)
    LinearLayout ll_actual_receipt_amount;//实际收款

    /**
     * Built together with the activity, so it is non-null from the start; it is stopped on every
     * QR refresh and again in onDestroy.
     */
    private QrcodeTimer qrcodeTimer = new QrcodeTimer();

    @SuppressWarnings("WeakerAccess")
    GatheringPresenter presenter;

    private String orderId;

    private int receivableAmount;

    private int actualAmount;

    private boolean status;

    /**
     * The field default matches the default of the PAY_TYPE extra, so a launch without that extra
     * keeps 5; only the two payment buttons change it afterwards.
     */
    private int payType = 5; //支付方式：5 支付宝，6 微信

    @Override
    public BasePresenter createPresenter() {
        // Goes through getPresenter, so the result is null unless the component has already filled
        // the presenter field.
        return getPresenter();
    }

    @Override
    protected void initViews(View view) {

        setTitle("向商家收款");

        orderId = getIntent().getStringExtra("PARAMS_ORDER_ID");
        // Amounts arrive as ints and are shown through MoneyUtils.formatAmount. A missing extra
        // yields 0.
        receivableAmount = getIntent().getIntExtra("PARAMS_RECEIVABLE_AMOUNT", 0);
        actualAmount = getIntent().getIntExtra("PARAMS_ACTUAL_AMOUNT", 0);
        // A missing extra counts as true.
        status = getIntent().getBooleanExtra("PARAMS_STATUS", true);
        payType = getIntent().getIntExtra("PAY_TYPE", 5);

        // The formatted amount is dropped into the %s slot, so the label reads the prefix,
        // whatever string formatAmount returns, then the unit.
        tvReceivableAmountTitle.setText(String.format("应收货款：%s 元", MoneyUtils.formatAmount(receivableAmount)));

        // AbsoluteSizeSpan takes pixels, so 30dp is converted first; the span enlarges characters
        // 0 and 1 of " ¥…", the leading space and the currency sign, and the end index 2 is
        // exclusive, so the digits keep the view's normal size.
        final AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 30));
        final Spannable spannable = new SpannableString(String.format(" ¥%s", MoneyUtils.formatAmount(actualAmount)));
        spannable.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActualReceiptAmount.setText(spannable);


        SpannableString content = new SpannableString("本次不收款");
        // The underline runs from 0 to the full length of the same text, so the whole link is
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, "本次不收款".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_no_gather.setText(content);

        // Styling and the first refresh run before the listeners are attached, so nothing fires
        // from a click while the screen is still being filled.
        setRefreshButton();

        refreshQrcode();

        bindListeners();
        if (status) {

        }
    }

    private void bindListeners() {
        // Tapping the QR image runs the same refresh as the payment buttons.
        imgQrcode.setOnClickListener((v) -> refreshQrcode());
        tvConfirm.setOnClickListener((v) -> {
            // Unlike postGatheredAndFinish, this path returns RESULT_OK without posting an
            // EventGatheringResult.
            setResult(Activity.RESULT_OK);
            finish();
        });

        //微信支付
        btnWeixin.setOnClickListener(view -> {
            // The selected method turns white and the other turns grey; payType is set before
            // refreshQrcode, so the refresh sees the new choice.
            btnWeixin.setBackgroundColor(getResources().getColor(R.color.white));
            btnZhifubao.setBackgroundColor(getResources().getColor(R.color.button_grey));
            payType = 6;

            refreshQrcode();
        });

        //支付宝支付
        btnZhifubao.setOnClickListener(view -> {
            btnWeixin.setBackgroundColor(getResources().getColor(R.color.button_grey));
            btnZhifubao.setBackgroundColor(getResources().getColor(R.color.white));
            payType = 5;

            refreshQrcode();
        });

        tv_no_gather.setOnClickListener(view -> {
            // Sends the receivable amount, not the actual amount, along with the order id.
            presenter.skipGathering(orderId, receivableAmount);
        });
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        appComponent.injectGatheringByScan(this);
    }

    public GatheringPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gathering_by_scan;
    }

    /**
     * Takes a View so it fits a click-handler signature, and ends the screen the same way a
     * successful gather does.
     */
    public void confirmGathered(View v) {
        postGatheredAndFinish();
    }

    public void refreshQrcode() {
        // Stops qrcodeTimer and nothing else. It is called from initViews, from the QR image tap
        // and from both payment buttons.
        qrcodeTimer.stop();
    }

    public void setRefreshButton() {

        // MoneyUtils styles the label from the string resource, and the next call adds the refresh
        // icon to the same view.
        MoneyUtils.setStyledText(tvRefresh, 2,
                getString(R.string.refresh_qrcode));
        MoneyUtils.setDrawable(tvRefresh, R.drawable.icon_refresh);
    }


    @Override
    public void onGatherSuccess() {
        // The event is posted before finish, so subscribers hear the result even though the
        // activity is closing.
        EventBus.getDefault().post(new EventGatheringResult(true));
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void postGatheredAndFinish() {
        EventBus.getDefault().post(new EventGatheringResult(true));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        if (qrcodeTimer != null) {
            // Stops the timer before the base class tears the activity down.
            qrcodeTimer.stop();
        }
        super.onDestroy();
    }
}
