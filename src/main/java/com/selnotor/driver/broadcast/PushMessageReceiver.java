/*
 * Turns the "params" extra of a push notification into an event object and posts it on the default
 * EventBus. The notification's title and summary are not used.
 */
package com.selnotor.driver.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonParseException;
import com.selnotor.driver.eventbus.EventReloadUnPickMissionList;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.util.GsonUtils;

/**
 * Hands an arriving push notice on to the screens that wait for it: its "params" JSON is posted as
 * an {@link EventReloadUnPickMissionList} (a new or cancelled task, or a payment notice).
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        String params = extraMap.get("params");
        // A missing or empty "params" value posts nothing.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            EventReloadUnPickMissionList model = GsonUtils.fromJson(params, EventReloadUnPickMissionList.class);
            // A null result from parsing also posts nothing.
            if (model != null) {
                // The event is posted on the thread that delivered the notification.
                EventBus.getDefault().post(model);
            }
        } catch (JsonParseException e) {
            // A notice whose params are not JSON carries nothing to hand on.
        }
    }
}
