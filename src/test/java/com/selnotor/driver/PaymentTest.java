/*
 * Robolectric tests walk a rider through collecting payment after a delivery, driving the real
 * screens against the backend object the base class provides. Each test first calls order() to
 * create a fresh logged-in rider and task. It then opens a screen, often ActivityGathering through
 * gathering(), and acts on its views. Finally state() or backend.pay.payment() reads back what the
 * server side recorded. Work finishes asynchronously, so tests poll with waitFor before checking
 * results. They also take each started Intent with nextStarted so one test's hand-offs are never
 * read by the next check.
 */
package com.selnotor.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityGathering;
import com.selnotor.driver.module.account.activity.ActivityGatheringByCashSuccess;
import com.selnotor.driver.module.account.activity.ActivityGatheringByScan;
import com.selnotor.driver.module.commodity.activity.ActivityCommodityDetail;
import com.selnotor.driver.module.scan.ActivityCaptureCode;
import com.selnotor.driver.module.scan.ActivityCashCapture;
import com.selnotor.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import app.login.LoginManager;
import backend.Stop;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collecting payment after a delivery: cash, scanned pay code, no-pay, QR screen, WeChat hand-off, scanners. */
public class PaymentTest extends AppTest {

    /**
     * Shared counter that makes every order() phone number distinct within one run: 10 yields
     * "13900051000", 11 yields "13900051100", and the number stays eleven digits only while the
     * counter has two digits.
     */
    private static int phoneNo = 10;

    /** A new rider with one task of one receiver, logged in; returns the receiver's subTaskId. */
    private static String order() {
        String phone = "1390005" + (phoneNo++) + "00";
        backend.addAccount(phone, "abc123");
        String token = backend.issueToken(phone);
        // The login is stored both in LoginManager and on the application, so screens and network
        // calls see the same token.
        LoginManager.getInstance().saveLogin(token, phone, "abc123");
        CavalierApplication.setToken(token);
        grantPermissions();
        // The task has a sender stop and one receiver stop, so receiverIds(taskNo).get(0) is the
        // only receiver, and its id is used as the order id in every payment call.
        String taskNo = backend.delivery.addTask(phone, 800,
                new Stop("鲜果便利店", "科苑路15号", "李店长", "075586001234", 22.54, 113.95),
                new Stop("陈小姐", "南山大道1088号", "陈小姐", "13633334444", 22.53, 113.92));
        return String.valueOf(backend.delivery.receiverIds(taskNo).get(0));
    }

    /** The gathering screen as ActivityDeliveredCommitInfo (normal) or ActivityNotDeliveredCommitInfo opens it. */
    private static ActivityGathering gathering(String orderId, int cents, boolean normal) {
        // Amounts travel as integer cents, and the normal flag selects between the fixed-amount
        // and typed-amount forms tested below.
        Intent intent = new Intent(app(), ActivityGathering.class).putExtra("PARAMS_ORDER_ID", orderId)
                .putExtra("PARAMS_RECEIVABLE_AMOUNT", cents).putExtra("PARAMS_IS_NORMAL", normal);
        return start(ActivityGathering.class, intent);
    }

    /**
     * Returns null when no payment record exists yet; otherwise returns the recorded kind, such as
     * CASH, SCAN, WXPAY or NONE.
     */
    private static String state(String orderId) {
        JsonObject p = backend.pay.payment(orderId);
        return p == null ? null : p.get("state").getAsString();
    }

    @Test
    public void cashShowsReceivedAmount() {
        String id = order();
        ActivityGathering g = gathering(id, 1250, true);
        // Cents are rendered as yuan with two decimals: 1250 becomes ¥12.50.
        assertEquals("¥12.50", text(g, R.id.tv_receivable_amount));
        g.findViewById(R.id.btn_gathering_cash).performClick();
        waitFor(g::isFinishing);
        assertEquals("CASH", state(id));
        assertEquals(1250, backend.pay.payment(id).get("amount").getAsInt());
        // The gathering screen reports success to its caller and hands the same amount on to the
        // success screen.
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        Intent next = nextStarted(g);
        assertEquals(ActivityGatheringByCashSuccess.class.getName(), next.getComponent().getClassName());
        ActivityGatheringByCashSuccess s = start(ActivityGatheringByCashSuccess.class, next);
        assertEquals("收款成功", text(s, R.id.tv1));
        assertEquals("¥12.50", text(s, R.id.tv_actual_receipt_amount));
    }

    @Test
    public void typedAmountIsCheckedThenCharged() {
        String id = order();
        ActivityGathering g = gathering(id, 3000, false);
        EditText amount = (EditText) g.findViewById(R.id.et_official_receipt);
        // When the amount is not fixed, the pay buttons stay disabled until a positive amount is
        // typed, and "0" still keeps them off.
        assertFalse(g.findViewById(R.id.btn_gathering_cash).isEnabled());
        amount.setText("0");
        assertFalse(g.findViewById(R.id.btn_gathering_cash).isEnabled());
        amount.setText("28.5");
        assertTrue(g.findViewById(R.id.btn_gathering_scan).isEnabled());
        // An edit with more than two decimals is refused as a whole rather than truncated, and so
        // is an oversized amount, so the field keeps 28.5, which is charged as 2850 cents.
        amount.setText("28.567");
        assertEquals("28.5", amount.getText().toString());
        amount.setText("2000000");
        assertEquals("28.5", amount.getText().toString());
        g.findViewById(R.id.btn_gathering_cash).performClick();
        waitFor(g::isFinishing);
        assertEquals("CASH", state(id));
        assertEquals(2850, backend.pay.payment(id).get("amount").getAsInt());
    }

    @Test
    public void noPayClosesOrderUnpaid() {
        String id = order();
        ActivityGathering g = gathering(id, 3000, false);
        // Skipping payment asks for confirmation first; only the positive button records the order
        // as NONE and closes the screen.
        g.findViewById(R.id.tv_no_gathering).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("该订单确定不收款？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(g::isFinishing);
        assertEquals("NONE", state(id));
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
    }

    @Test
    public void paidOrderIsRefusedAndScreenStays() {
        String id = order();
        ActivityGathering first = gathering(id, 1250, true);
        first.findViewById(R.id.btn_gathering_cash).performClick();
        waitFor(first::isFinishing);
        // The first success Intent is taken here so the later assertNull sees only what the second
        // attempt starts.
        nextStarted(first);
        ActivityGathering again = gathering(id, 1250, true);
        again.findViewById(R.id.btn_gathering_cash).performClick();
        // A loading dialog shows while the refused request is pending; once it hides, the screen
        // must still be open with nothing started.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertFalse(again.isFinishing());
        assertNull(nextStarted(again));
    }

    @Test
    public void scannedPayCodeIsChargedThenPushShowsPaid() {
        String id = order();
        ActivityGathering g = gathering(id, 1250, true);
        g.findViewById(R.id.btn_gathering_scan).performClick();
        // The scanner is started for a result, and the replies below are delivered back through
        // that same Intent.
        Intent scan = shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(ActivityCashCapture.class.getName(), scan.getComponent().getClassName());
        ActivityCashCapture capture = start(ActivityCashCapture.class, scan);
        assertEquals("扫描收款", text(capture, R.id.titlebar_title));
        // A cancelled scan hands back no text: nothing is charged.
        shadowOf(g).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertFalse(g.isFinishing());
        // Builds the same result Intent the scanner library returns, carrying an 18-digit CODE_128
        // pay code that must reach the backend unchanged as authCode.
        Intent read = CaptureManager.resultIntent(
                new BarcodeResult(new Result("134567890123456789", null, null, BarcodeFormat.CODE_128), null), null);
        shadowOf(g).receiveResult(scan, Activity.RESULT_OK, read);
        waitFor(() -> "SCAN".equals(state(id)));
        assertEquals("134567890123456789", backend.pay.payment(id).get("authCode").getAsString());
        assertTrue(g.isFinishing());
        Intent next = nextStarted(g);
        ActivityGatheringByCashSuccess s = start(ActivityGatheringByCashSuccess.class, next);
        // The waiting screen opens with a 20-second countdown.
        assertEquals("20s", text(s, R.id.tv_time));
        // Back is ignored while the payment is still unconfirmed.
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(s.isFinishing());
        // A task notice without payment keeps it waiting; the payment notice turns it to paid.
        push("{\"taskNo\":\"" + id + "\",\"taskOperateType\":\"PAY\"}");
        assertEquals("等待付款", text(s, R.id.tv1));
        // The backend's own payTime is used so the expected "yyyy/MM/dd HH:mm" text, formatted in
        // the default time zone, matches the screen exactly.
        long paid = backend.pay.payment(id).get("payTime").getAsLong();
        push("{\"taskNo\":\"" + id + "\",\"taskOperateType\":\"PAY\",\"payDate\":" + paid
                + ",\"actuallyPayAmount\":1250}");
        assertEquals("收款成功", text(s, R.id.tv1));
        assertEquals("¥12.50", text(s, R.id.tv_actual_receipt_amount));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(paid), text(s, R.id.tv_receivable_time));
        // Once the payment is confirmed, Back closes the screen.
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(s.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatDoesNotPay() {
        String id = order();
        ActivityGathering g = gathering(id, 1250, true);
        // The presenter is called directly, skipping the buttons; the backend then records WXPAY
        // and issues a prepayId, which must be passed on to WXPayEntryActivity.
        g.getPresenter().submitGathering(g, id, 1250, 6, "");
        waitFor(() -> "WXPAY".equals(state(id)));
        waitFor(() -> shadowOf(g).peekNextStartedActivity() != null);
        Intent pay = nextStarted(g);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(backend.pay.payment(id).get("prepayId").getAsString(), pay.getStringExtra("prepayId"));
        WXPayEntryActivity w = start(WXPayEntryActivity.class, pay);
        // No WeChat app exists in the test environment, so the hand-off shows a failure toast and
        // the payment stays WXPAY.
        assertEquals("支付失败，未检测到微信", ShadowToast.getTextOfLatestToast());
        assertEquals("WXPAY", state(id));
        PayResp cancelled = new PayResp();
        // errCode -2 is the SDK's user-cancel reply and only shows a toast, while errCode 0 opens
        // the success screen with the order's amount.
        cancelled.errCode = -2;
        w.onResp(cancelled);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        w.onResp(paid);
        ActivityGatheringByCashSuccess s = start(ActivityGatheringByCashSuccess.class, nextStarted(w));
        assertEquals("¥12.50", text(s, R.id.tv_actual_receipt_amount));
    }

    @Test
    public void qrScreenShowsAmountsAndSkips() {
        String id = order();
        Intent intent = new Intent(app(), ActivityGatheringByScan.class).putExtra("PARAMS_ORDER_ID", id)
                .putExtra("PARAMS_RECEIVABLE_AMOUNT", 3000).putExtra("PARAMS_ACTUAL_AMOUNT", 2850);
        ActivityGatheringByScan a = start(ActivityGatheringByScan.class, intent);
        // Both amounts arrive in cents: 3000 shows as "30.00 元" and 2850 as " ¥28.50", with its
        // leading space.
        assertEquals("应收货款：30.00 元", text(a, R.id.tv_receivable_amount_title));
        assertEquals(" ¥28.50", text(a, R.id.tv_actual_receipt_amount));
        // Selecting WeChat paints its tile white and leaves the Alipay tile grey.
        a.findViewById(R.id.ll_weixin).performClick();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) a.findViewById(R.id.ll_weixin).getBackground()).getColor());
        assertEquals(0xFFE5E5E5, ((ColorDrawable) a.findViewById(R.id.ll_zhifubao).getBackground()).getColor());
        // Skipping from the QR screen records NONE and reports success to the caller, like the
        // no-pay dialog.
        a.findViewById(R.id.tv_no_gather).performClick();
        waitFor(a::isFinishing);
        assertEquals("NONE", state(id));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void goodsScannerTitleOpensCommodityDetail() {
        order();
        ActivityCaptureCode c = start(ActivityCaptureCode.class);
        assertEquals("商品扫描", text(c, R.id.titlebar_title));
        // Turning the flashlight on switches the label to its off action.
        c.findViewById(R.id.light).performClick();
        assertEquals("关闭闪光灯", text(c, R.id.light_status));
        c.findViewById(R.id.titlebar_title).performClick();
        assertEquals(ActivityCommodityDetail.class.getName(), nextStarted(c).getComponent().getClassName());
    }

    @Test
    public void waitingScreenClosedByItsButtonStopsItsCountdown() throws Throwable {
        // Swapping the computation scheduler for a TestScheduler lets the countdown be advanced by
        // hand. The finally block restores the default so later tests run on real time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ActivityController<ActivityGatheringByCashSuccess> waiting = Robolectric.buildActivity(
                    ActivityGatheringByCashSuccess.class, new Intent(app(), ActivityGatheringByCashSuccess.class)).setup();
            idle();
            onScreen(waiting.get().findViewById(R.id.tv_complete)).performClick();
            assertTrue(waiting.get().isFinishing());
            // The activity is fully destroyed before the clock moves 21 seconds, just past the
            // 20-second countdown, so any leftover subscription would fire against a dead screen.
            waiting.pause().stop().destroy();
            withoutCrash(() -> {
                clock.advanceTimeBy(21, TimeUnit.SECONDS);
                idle();
            });
            // No error toast shows that closing with the button cancelled the countdown.
            assertFalse(ShadowToast.showedToast("收款异常"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
