/*
 * Sends a WeChat Pay request built from the extras of the launching intent, then receives the
 * result through the IWXAPIEventHandler callbacks. Both launch and any later intent go through the
 * shared CavalierApplication.msgApi's handleIntent, which routes them to onReq or onResp. A
 * successful payment opens the cash-success screen with CavalierApplication.actul_money. onResume
 * finishes the activity whenever it resumes.
 */
package com.selnotor.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.selnotor.driver.R;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.module.account.activity.ActivityGatheringByCashSuccess;

import util.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate);

        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
        request.nonceStr = getIntent().getStringExtra("nonceStr");
        request.partnerId = getIntent().getStringExtra("partnerId");
        request.packageValue = getIntent().getStringExtra("packageValue");
        request.timeStamp = getIntent().getStringExtra("timeStamp");
        request.sign = getIntent().getStringExtra("sign");
        request.prepayId = getIntent().getStringExtra("prepayId");
        // sendReq returns false when the request was not dispatched; the toast appears only if a
        // sign extra was supplied.
        if (!CavalierApplication.msgApi.sendReq(request)) {
            if (request.sign != null) {
                ToastUtils.show("支付失败，未检测到微信");
            }
        }
        // Lets a result carried by the launch intent reach onResp.
        CavalierApplication.msgApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one, not the launch intent.
        setIntent(intent);
        CavalierApplication.msgApi.handleIntent(intent, this);
    }

    @Override
    //微信发送的请求将回调到onReq方法
    public void onReq(BaseReq req) {
        Toast.makeText(this, "openid = ", Toast.LENGTH_SHORT).show();
    }

    @Override
    //发送到微信请求的响应结果
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // actul_money is read from shared application state, so it must be set before
                    // the payment starts.
                    ActivityGatheringByCashSuccess.startWithPaidAmount(this, CavalierApplication.actul_money);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show("取消支付");
                    break;
                // Only the success case finishes the activity here.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.show("支付失败");
                    break;
                default:
                    ToastUtils.show("支付失败");
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
