/*
 * Handles only the screen-on broadcast: it logs the event and, when the application holds a
 * non-empty token, asks the LoginManager singleton to connect the long link.
 */
package com.selnotor.driver.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnotor.cavalier.commonui.utils.XGLog;
import com.selnotor.driver.app.CavalierApplication;

import app.login.LoginManager;

/**
 * Registered by CavalierApplication while the main screen lives; when the screen turns on and the
 * rider is signed in, it has the long link reconnect if it dropped.
 */
public class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            XGLog.d("ScreenOnReceiver", "screen on");
            // TextUtils.isEmpty treats null and empty alike, so without a token no connection is
            // attempted.
            if (!TextUtils.isEmpty(CavalierApplication.getToken())) {
                LoginManager.getInstance().connectLongLink();
            }
        }
    }
}
