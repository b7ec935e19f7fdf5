/*
 * Foreground service whose lifetime drives DriverLocationManager: creating the service starts the
 * manager with this service as context, and destroying it stops the manager. Each start command
 * promotes the service to the foreground with an empty-text notification, and onBind returns null,
 * so clients cannot bind to it.
 */
package com.selnotor.driver.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import notification.NotificationUtils;

public class LocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("XgLocationManager", "onCreate");
        super.onCreate();
        DriverLocationManager.getInstance().start(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("XgLocationManager", "onStartCommand");
        // This runs on every start command with id 110, so repeated starts reuse the same
        // notification id.
        startForeground(110, NotificationUtils.createNotification(""));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("XgLocationManager", "onDestroy");
        super.onDestroy();
        stopForeground(true);
        // The manager is stopped after the foreground state is removed, the reverse of the order
        // used on start.
        DriverLocationManager.getInstance().stop();
    }
}
