/*
 * Screen where a driver collects an order's payment by cash, by scanning a code, or declines to
 * collect. Extras from start or startForResult choose the mode: in the normal mode the receivable
 * amount is fixed and prefilled, and otherwise the driver types an amount that a text watcher and
 * isValidAmount limit to two decimals and at most 1000000. Each action goes to the injected
 * GatheringPresenter. Its success callbacks and a PaySuccess bus event post
 * EventGatheringResult(true) and close the screen with RESULT_OK.
 */
package com.selnotor.driver.module.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xg.scan.journeyapps.barcodescanner.ViewfinderView;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.base.activity.TbbBaseBindPresentActivityExtension;
import com.selnotor.driver.eventbus.EventGatheringResult;
import com.selnotor.driver.eventbus.PaySuccess;
import com.selnotor.driver.module.scan.ActivityCashCapture;
import com.selnotor.driver.wxapi.WXPayEntryActivity;

import contract.GatheringView;
import component.ActivityComponent;
import money.MoneyUtils;
import mvp.BasePresenter;
import number.NumberUtils;
import presenter.GatheringPresenter;
import scanner.ScanIntegrator;
import scanner.ScanResult;
import util.ToastUtils;
import util.CallUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityGathering extends TbbBaseBindPresentActivityExtension implements GatheringView {
    private String orderId;
    /**
     * An int amount passed straight to MoneyUtils.formatAmount and to the presenter;
     * MoneyUtils.parseAmount turns typed text back into this int form.
     */
    private int receivableAmount;
    private boolean isNormal;

    @BindView(R.id.et_official_receipt)
    EditText etOfficialReceipt;

    @BindView(R.id.tv_no_gathering)
    TextView tvNoGathering, tvReceivableAmount, btnGatheringCash, btnGatheringScan;

    @BindView(R.id.ll1)
    LinearLayout ll_actual;

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter field, the same one the gathering actions call, so it must already
        // be injected when this runs.
        return getPresenter();
    }

    /**
     * Launches without expecting a result; initViews reads the three extras back under the same
     * keys.
     */
    public static void start(Context context, String orderId, int receivableAmount, boolean isNormal) {

        Intent intent = new Intent(context, ActivityGathering.class);
        intent.putExtra("PARAMS_ORDER_ID", orderId);
        intent.putExtra("PARAMS_RECEIVABLE_AMOUNT", receivableAmount);
        intent.putExtra("PARAMS_IS_NORMAL", isNormal);
        context.startActivity(intent);
    }

    /**
     * Same extras, but uses request code 3, so the caller receives the RESULT_OK or
     * RESULT_CANCELED that this screen sets.
     */
    public static void startForResult(Activity activity, String orderId, int receivableAmount, boolean isNormal) {
        Intent intent = new Intent(activity, ActivityGathering.class);
        intent.putExtra("PARAMS_ORDER_ID", orderId);
        intent.putExtra("PARAMS_RECEIVABLE_AMOUNT", receivableAmount);
        intent.putExtra("PARAMS_IS_NORMAL", isNormal);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gathering;
    }

    @Override
    protected void initViews(View rootView) {
        setTitle("向商家收款");
        // Registering here lets onPaySuccess receive PaySuccess events while the screen is open.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("PARAMS_ORDER_ID");
        receivableAmount = getIntent().getIntExtra("PARAMS_RECEIVABLE_AMOUNT", 0);
        // A missing extra defaults to the normal mode.
        isNormal = getIntent().getBooleanExtra("PARAMS_IS_NORMAL", true);
        if (isNormal) {
            // In normal mode the amount is fixed: both buttons start enabled and the field is
            // prefilled with the full receivable amount.
            tvNoGathering.setVisibility(View.INVISIBLE);
            ll_actual.setVisibility(View.GONE);
            btnGatheringScan.setEnabled(true);
            btnGatheringCash.setEnabled(true);
            etOfficialReceipt.setText(String.format("%s", MoneyUtils.formatAmount(receivableAmount)));
        } else {
            // In custom mode both pay buttons start disabled; the watcher enables them once a
            // non-zero amount is typed.
            tvNoGathering.setVisibility(View.VISIBLE);
            ll_actual.setVisibility(View.VISIBLE);
            btnGatheringScan.setEnabled(false);
            btnGatheringCash.setEnabled(false);
        }
        tvReceivableAmount.setText(String.format("¥%s", MoneyUtils.formatAmount(receivableAmount)));
        etOfficialReceipt.setHint(MoneyUtils.formatAmount(receivableAmount));
        etOfficialReceipt.addTextChangedListener(new TextWatcher() {

            /**
             * 记录改变前输入框中的值
             */
            String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before each edit so that afterTextChanged can restore it.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so clearing the field or typing 0 disables both
                // buttons again.
                btnGatheringScan.setEnabled(!isAmountZero());
                btnGatheringCash.setEnabled(!isAmountZero());
                String amount = CallUtils.getText(etOfficialReceipt);
                // 验证输入金额的合法性
                if (!TextUtils.isEmpty(amount) && !isValidAmount(amount)) {
                    // Restores the text from before the edit. For example, typing a third decimal
                    // into 1.23 gives 1.234, which fails the regex, so 1.23 is put back. The
                    // nested watcher call this causes changes nothing further when the restored
                    // text is valid.
                    etOfficialReceipt.setText(CallUtils.trim(lastText));
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    etOfficialReceipt.setSelection(CallUtils.getText(etOfficialReceipt).length());
                }
            }
        });

    }

    GatheringPresenter presenter;

    public GatheringPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        // Fills the presenter field that createPresenter and the actions use.
        activityComponent.inject(this);
    }

    public void gatheringCash(View view) {
        if (isNormal) {
            // Cash submits with PAY_TYPE_CASH here, and scan submits with 8 in onActivityResult.
            presenter.submitGathering(this, orderId, receivableAmount, GatheringPresenter.PAY_TYPE_CASH, "");
        } else {
            // In custom mode the typed amount is checked before submitting; on failure a toast is
            // shown and nothing is sent.
            String amount = CallUtils.getText(etOfficialReceipt);
            if (isAmountZero() || !isValidAmount(CallUtils.getText(etOfficialReceipt))) {
                showToast("输入金额格式错误, 请重新输入");
                return;
            }
            // parseAmount converts the typed text into the int amount that the presenter expects.
            presenter.submitGathering(this, orderId, MoneyUtils.parseAmount(amount), GatheringPresenter.PAY_TYPE_CASH, "");
        }

    }

    public void gatheringScan(View view) { showScanner(); }

    private void showScanner() {
        // Opens ActivityCashCapture; the scan comes back through onActivityResult, where
        // parseActivityResult reads it.
        ScanIntegrator integrator = new ScanIntegrator(this);
        integrator.setCaptureActivity(ActivityCashCapture.class);
        integrator.setPrompt("请将条形码/二维码放入框内，即可自动扫描");
        integrator.setOrientationLocked(true);
        integrator.setFrameRatio(0.1);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(false);
        integrator.setPosition(ViewfinderView.Position.TOP);
        integrator.setFrameRatio(0.2);
        integrator.setColor(R.color.google_yellow);
        integrator.setCornerLength(25);
        integrator.setCornerWidth(5);
        integrator.initiateScan();
    }

    /**
     * Only the confirm button submits, with 0 as the second argument; cancel just closes the
     * dialog.
     */
    public void noGathering(View view) {

        new AlertDialog.Builder(this).setMessage("该订单确定不收款？").setCancelable(true)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.submitNoGathering(orderId, 0);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 11223 with RESULT_OK closes this screen with RESULT_OK, and the scan parsing
        // below still runs on the same call.
        if (RESULT_OK == resultCode && 11223 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }

        ScanResult result = ScanIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Only a result with non-null contents submits anything; any other result ends here.
        if (result != null && result.getContents() != null) {
            if (isNormal) {
                // Pay type 8 marks a scan, and the scanned contents go along as the last argument.
                presenter.submitGathering(this, orderId, receivableAmount, 8, result.getContents());
                // Opens the waiting screen with the field's amount as its status. Its start posts
                // PaySuccess, which onPaySuccess here answers by closing this screen with
                // RESULT_OK. In normal mode the field holds the prefilled receivable amount.
                ActivityGatheringByCashSuccess.start(this, receivableAmount, MoneyUtils.parseAmount(CallUtils.getText(etOfficialReceipt)));
            } else {
                String amount = CallUtils.getText(etOfficialReceipt);
                // Same check as for cash; an invalid custom amount stops before any submit or
                // screen change.
                if (isAmountZero() || !isValidAmount(CallUtils.getText(etOfficialReceipt))) {
                    showToast("输入金额格式错误, 请重新输入");
                    return;
                }
                presenter.submitGathering(this, orderId, MoneyUtils.parseAmount(amount), 8, result.getContents());
                ActivityGatheringByCashSuccess.start(this, receivableAmount, MoneyUtils.parseAmount(CallUtils.getText(etOfficialReceipt)));
            }
        }

    }

    /**
     * 金额是否为 0
     *
     * @return boolean
     */
    private boolean isAmountZero() {
        // Compares the parsed float with 0, so text such as 0.00 also counts as zero.
        return 0 == NumberUtils.parseFloat(CallUtils.trim(CallUtils.getText(etOfficialReceipt)));
    }

    private boolean isValidAmount(String amount) {

        // Both checks must pass. The regex needs at least one leading digit and allows an optional
        // dot with up to two decimals: 12, 12. and 12.50 pass, while .5 and 12.345 fail. The
        // 1000000 limit applies to the parsed value, for example 1000000.01 fails.
        return 1000000 >= NumberUtils.parseFloat(amount) && Pattern.matches("^[0-9]+\\.?[0-9]{0,2}$", CallUtils.trim(amount));
    }

    @Override
    public void onGatheringSuccess(String s) {
        // Tells bus listeners that gathering succeeded before this screen closes with RESULT_OK.
        EventBus.getDefault().post(new EventGatheringResult(true));
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void startWxPay(PayReq payReq) {
        // Copies each PayReq field into its own extra for WXPayEntryActivity.
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("partnerId", payReq.partnerId);
        intent.putExtra("prepayId", payReq.prepayId);
        intent.putExtra("packageValue", payReq.packageValue);
        intent.putExtra("nonceStr", payReq.nonceStr);
        intent.putExtra("timeStamp", payReq.timeStamp);
        intent.putExtra("sign", payReq.sign);

        if (isNormal) {
            // Stores the amount being paid in the static CavalierApplication.actul_money before
            // the WeChat pay screen opens.
            CavalierApplication.actul_money = receivableAmount;
        } else {
            String amount = CallUtils.getText(etOfficialReceipt);
            // An invalid custom amount returns before startActivity, so the prepared intent is
            // dropped and pay never starts.
            if (isAmountZero() || !isValidAmount(CallUtils.getText(etOfficialReceipt))) {
                showToast("输入金额格式错误, 请重新输入");
                return;
            }
            CavalierApplication.actul_money = MoneyUtils.parseAmount(amount);
        }
        startActivity(intent);
    }


    @Override
    public void onGatheringComplete() {
        // Ends the same way as onGatheringSuccess: posts a successful result, sets RESULT_OK and
        // finishes.
        EventBus.getDefault().post(new EventGatheringResult(true));
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onPayFailed(String s) {
        // A failed WeChat pay call posts a failed gathering result and no RESULT_OK; the screen
        // stays open.
        EventBus.getDefault().post(new EventGatheringResult(false));
        setResult(RESULT_CANCELED);
        ToastUtils.show("调用微信支付失败");

    }

    @Subscribe
    public void onPaySuccess(PaySuccess event) {
        EventBus.getDefault().post(new EventGatheringResult(true));
        setResult(RESULT_OK);
        finish();
    }
}
