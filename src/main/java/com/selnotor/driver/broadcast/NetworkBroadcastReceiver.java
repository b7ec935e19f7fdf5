/*
 * Reads the active network on every broadcast it receives and posts its state on the default
 * EventBus.
 */
package com.selnotor.driver.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the state of the active network (DISCONNECTED when there is none) on every connectivity
 * change; the long-link client reconnects when it reads CONNECTED.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the ConnectivityManager is missing or there is no active network, the state posted is
        // DISCONNECTED.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The NetworkInfo.State enum itself is posted, so subscribers have to take that type as
        // their parameter.
        EventBus.getDefault().post(info != null ? info.getState() : NetworkInfo.State.DISCONNECTED);
    }
}
