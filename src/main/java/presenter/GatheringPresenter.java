/*
 * Posts gathering and no-pay requests with the session token and routes each answer to the
 * attached GatheringView or to another screen. attachView keeps its own reference to the view, and
 * the callbacks use it in place of getView(). A gathering's answer is checked in a fixed order: a
 * pay order with a prepay id comes first, then the cash pay type, then plain success.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityGatheringByCashSuccess;
import com.selnotor.driver.net.Request.GatheringNoPay;
import com.selnotor.driver.net.Request.GatheringRequest;
import com.selnotor.driver.net.Response.WeiXinPayResponse;
import com.selnotor.driver.net.RetrofitApi;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.rx.ApiObserver;
import app.rx.RxTransformers;
import contract.GatheringView;
import mvp.BasePresenter;

/**
 * Sends an order's gathering (cash, scanned pay code) or its no-pay to the server. A cash
 * gathering opens the success screen; an answer carrying a WeChat pay order goes to WeChat.
 * The view is kept after detach: a scan gathering's screen closes before the answer arrives.
 */
public class GatheringPresenter extends BasePresenter<GatheringView> {

    /** Cash. */
    public static final int PAY_TYPE_CASH = 9;

    RetrofitApi api;

    private GatheringView view;

    public GatheringPresenter(RetrofitApi api) {
        this.api = api;
    }

    @Override
    public void attachView(GatheringView gatheringView) {
        super.attachView(gatheringView);
        this.view = gatheringView;
    }

    /**
     * Submits the gathering of amount (cents) with payType; authCode is the scanned pay code.
     */
    public void submitGathering(final Activity activity, final String orderNo, final int amount, final int payType,
            String authCode) {
        api.submitGathering(CavalierApplication.getToken(), new GatheringRequest(orderNo, amount, payType, authCode))
                .compose(RxTransformers.<WeiXinPayResponse>applySchedulers())
                .subscribe(new ApiObserver<WeiXinPayResponse>(this, true) {
                    @Override
                    public void onNext(WeiXinPayResponse order) {
                        // A non-empty prepayid means the server made a pay order, whatever payType
                        // was sent. So even a cash gathering whose answer has a prepayid goes to
                        // WeChat rather than to the cash success screen.
                        if (order != null && !TextUtils.isEmpty(order.prepayid)) {
                            PayReq payReq = toPayReq(order);
                            // checkArgs validates the filled request before it goes to the view.
                            // If the check fails, the view gets an error message instead of a pay
                            // launch.
                            if (payReq.checkArgs()) {
                                view.startWxPay(payReq);
                            } else {
                                view.onPayFailed("微信支付参数错误");
                            }
                        } else if (payType == PAY_TYPE_CASH) {
                            // The cash success screen opens from the passed activity and shows the
                            // amount that was sent, not an amount from the answer.
                            ActivityGatheringByCashSuccess.startWithPaidAmount(activity, amount);
                        } else {
                            view.onGatheringSuccess(orderNo);
                        }
                    }
                });
    }

    /**
     * Closes the order without payment.
     */
    public void submitNoGathering(String orderNo, int receivableAmount) {
        api.submitNoGathering(CavalierApplication.getToken(), new GatheringNoPay(orderNo, receivableAmount))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Object>(this, true) {
                    @Override
                    public void onNext(Object o) {
                        // Any answer counts as success; its body is not read.
                        view.onGatheringComplete();
                    }
                });
    }

    /** The WeChat APP pay request for the server's pay order. */
    private static PayReq toPayReq(WeiXinPayResponse order) {
        PayReq payReq = new PayReq();
        payReq.appId = order.appid;
        payReq.partnerId = order.partnerid;
        payReq.prepayId = order.prepayid;
        // The package value is a fixed string, not taken from the answer. All other fields are
        // copied one to one from the server's pay order.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = order.noncestr;
        payReq.timeStamp = order.timestamp;
        payReq.sign = order.sign;
        return payReq;
    }
}
