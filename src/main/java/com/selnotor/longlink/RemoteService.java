/*
 * Foreground Android service that hosts RemoteServiceStub for other processes to bind to. onCreate
 * builds the ongoing notification, registers the connectivity receiver, records the process id in
 * preferences and creates the stub. onStartCommand puts the service in the foreground and onBind
 * hands out the stub. When destroyed, it unregisters the receiver and the stub and starts itself
 * again.
 */
package com.selnotor.longlink;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.selnotor.driver.R;
import com.selnotor.driver.module.mission.activity.ActivityMain;
import com.selnotor.driver.broadcast.NetworkBroadcastReceiver;

import notification.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import storage.PreferenceStore;

/**
 * 消息推送服务
 */
public class RemoteService extends Service {

    private Notification notification;
    private NetworkBroadcastReceiver networkReceiver = new NetworkBroadcastReceiver();
    private IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private RemoteServiceStub binder = new RemoteServiceStub();
    /**
     * Static, so isCavalierAcceptableNote works without an instance; it is null until onCreate has
     * run in this process.
     */
    public static PreferenceStore preferences;

    @Override
    public void onCreate() {
        super.onCreate();

        int pid = android.os.Process.myPid();

        Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
        intent.setAction("com.selnotor.driver.ActivityMain");
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, 1);
        // On API 26+ a foreground notification needs a channel: NotificationUtils creates the app's one.
        notification = new NotificationCompat.Builder(getApplicationContext(), NotificationUtils.createNotification("").getChannelId())
                .setContentIntent(pendingIntent)//点击通知之后需要跳转的页面
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .build();

        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, connectivityFilter);

        preferences = new PreferenceStore(getApplicationContext());
        // Rewritten on every onCreate, so after a restart the entry holds the new process id.
        preferences.putInt("remote_service_pid", pid);


        // This stub replaces the one made by the field initializer, so onBind returns the stub
        // created for this run.
        binder = new RemoteServiceStub();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command; the notification id 1 is reused, so repeated starts update
        // one notification instead of adding more.
        startForeground(1, notification);

        // START_STICKY是service被杀之后，以后可以重启它，但不保留最后一次的Intent
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(networkReceiver);
        // The stub leaves the event bus with this instance; the new instance's stub takes over.
        EventBus.getDefault().unregister(binder);

        // 重新启动本Service
        startService(new Intent(this, RemoteService.class));
    }

    public static boolean isCavalierAcceptableNote() {
        // Returns true when the key has never been written.
        return preferences.getBoolean("cavalier_acceptable_note", true);
    }


}
