package contract;

import com.tencent.mm.opensdk.modelpay.PayReq;

import mvp.BaseView;

/**
 * The payment collection screen as its presenter sees it.
 */
public interface GatheringView extends BaseView {

    /** The gathering was accepted by the server. */
    void onGatheringSuccess(String s);

    /** The server answered a WeChat pay order: hand it to WeChat. */
    void startWxPay(PayReq payReq);

    /** The order was closed without payment. */
    void onGatheringComplete();

    /** The WeChat pay order could not be handed to WeChat. */
    void onPayFailed(String s);
}
