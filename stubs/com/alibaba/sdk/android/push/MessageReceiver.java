/*
 * Stand-in for the Alibaba cloud push SDK, which no registry serves (Aliyun's own repository, with
 * a native library): the base of the app's receiver of push notices.
 *
 * The push service delivers a notice as a broadcast to the app's package, action
 * "com.alibaba.sdk.android.push.RECEIVE", with the same extras a tapped notice opens
 * AndroidPopupActivity with:
 *   "title"    String, the notification title;
 *   "summary"  String, the notification text;
 *   "extraMap" Bundle of String values, the notice's extra parameters (may be absent).
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Receiver that hands each delivered notice to {@link #onNotification}.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        onNotification(context, intent.getStringExtra(AndroidPopupActivity.EXTRA_TITLE),
                intent.getStringExtra(AndroidPopupActivity.EXTRA_SUMMARY), AndroidPopupActivity.extraMap(intent));
    }

    /** Called with each delivered notice's title, text and extra parameters. */
    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
