/*
 * Sets the static WeChat API when the process starts and supplies a component whose getXGRest
 * fetches the XGRest singleton on every call.
 */
package com.selnotor.cavalier.commonui.base.app;

import android.app.Application;

import com.selnotor.common.network.XGRest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.BaseComponent;

/**
 * Application base: holds the core component. XGRest is asked for on each use, so the network may
 * be set up after the components are built.
 */
public class CoreApplication extends Application {

    /** WeChat API that WXPayEntryActivity sends pay requests through. */
    public static IWXAPI msgApi;

    /** Amount (cents) of the WeChat pay handed off, shown when it succeeds. */
    public static int actul_money;

    protected BaseComponent coreComponent = new BaseComponent() {
        @Override
        public XGRest getXGRest() {
            return XGRest.getInstance();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // msgApi stays null until this runs, so code that runs before Application.onCreate must
        // not use it.
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
    }
}
