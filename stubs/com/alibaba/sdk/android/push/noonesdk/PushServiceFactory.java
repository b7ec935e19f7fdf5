/*
 * Stand-in for the Alibaba cloud push SDK, which no registry serves (Aliyun's own repository, with
 * a native library): the factory of the push service. Registration gives the device an id kept in
 * the app's preferences; the bound account is kept in memory. Nothing is sent anywhere.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Entry point of the push SDK: {@link #init(Context)} once, then {@link #getCloudPushService()}.
 */
public final class PushServiceFactory {

    private static PushService service;

    private PushServiceFactory() {
    }

    /** Prepares the service for this application; a later call starts a fresh one. */
    public static synchronized void init(Context context) {
        service = new PushService(context.getApplicationContext());
    }

    /** Returns the service; throws when {@link #init(Context)} has not run. */
    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            throw new IllegalStateException("PushServiceFactory.init(Context) was not called");
        }
        return service;
    }

    /**
     * The service: the device id comes from registration, the account from bindAccount.
     */
    private static final class PushService implements CloudPushService {
        private static final String PREFS = "alicloud_push";
        private static final String KEY_DEVICE_ID = "device_id";

        private final Context appContext;
        private String deviceId;
        private String account;

        PushService(Context appContext) {
            this.appContext = appContext;
        }

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            deviceId = id;
            if (callback != null) {
                callback.onSuccess(id);
            }
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                answerFailed(callback, "NOT_REGISTERED", "device is not registered");
            } else if (TextUtils.isEmpty(account)) {
                answerFailed(callback, "INVALID_ACCOUNT", "account is empty");
            } else {
                this.account = account;
                if (callback != null) {
                    callback.onSuccess(account);
                }
            }
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            if (account == null) {
                answerFailed(callback, "NOT_BOUND", "no account is bound");
            } else {
                String old = account;
                account = null;
                if (callback != null) {
                    callback.onSuccess(old);
                }
            }
        }

        private static void answerFailed(CommonCallback callback, String code, String message) {
            if (callback != null) {
                callback.onFailed(code, message);
            }
        }
    }
}
