/*
 * Stand-in for the Alibaba cloud push SDK, which no registry serves (Aliyun's own repository, with
 * a native library): the push service handed out by PushServiceFactory.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Registers the device for pushes and binds it to an account. Every call answers through its
 * callback before it returns.
 */
public interface CloudPushService {

    /** Registers this device; the callback gets the device id. */
    void register(Context context, CommonCallback callback);

    /** Binds the registered device to {@code account}; fails before registration or without an account. */
    void bindAccount(String account, CommonCallback callback);

    /** Unbinds the bound account; fails when none is bound. */
    void unbindAccount(CommonCallback callback);
}
