/*
 * Owns an AMap location client and a binding to the long-link service. start binds with flag 0 and
 * starts fixes every INTERVAL_MS. Each good fix goes to the bound service through reportLocation,
 * and stop undoes both steps. The service reference is set and cleared by the ServiceConnection
 * callbacks and read without the lock in the location callback, which is why it is volatile.
 */
package com.selnotor.driver.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selnotor.LongLinkService;
import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.longlink.RemoteService;

/**
 * Tracks the rider's position while a mission needs it and reports each fix to the server over
 * the long link (GPS_REPORT). The link's service is bound only while it runs for the signed-in
 * rider; fixes taken while it is not bound are dropped.
 */
public class DriverLocationManager {

    /** Time between two fixes. */
    private static final long INTERVAL_MS = 10000;

    /**
     * Created lazily under the class lock, and only one instance ever exists.
     */
    private static DriverLocationManager instance;

    private Context appContext;
    private AMapLocationClient locationClient;
    /**
     * Written by the connection callbacks and by stop, and read by the location callback without
     * synchronization.
     */
    private volatile LongLinkService longLink;
    /**
     * Records what bindService returned, so stop unbinds only when a binding was actually made.
     */
    private boolean bound;

    private DriverLocationManager() {
    }

    public static synchronized DriverLocationManager getInstance() {
        if (instance == null) {
            instance = new DriverLocationManager();
        }
        return instance;
    }

    /**
     * Starts tracking, if not already started.
     */
    public synchronized void start(Context context) {
        // A non-null client means tracking is already running, so a second start is ignored, even
        // one with another context.
        if (locationClient != null) {
            return;
        }
        // The application context is kept so the Activity passed in is not held after it ends.
        appContext = context.getApplicationContext();
        // Flags 0: binds without creating the service, which runs only while signed in.
        bound = appContext.bindService(new Intent(appContext, RemoteService.class), connection, 0);

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only coordinates are reported, so address lookup is turned off.
        option.setNeedAddress(false);
        // Fixes keep coming at the set interval until stop is called.
        option.setOnceLocation(false);
        option.setInterval(INTERVAL_MS);
        locationClient = new AMapLocationClient(appContext);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Starts tracking with the application's context.
     */
    public void start() {
        start(CavalierApplication.getInstance());
    }

    /**
     * Stops tracking and lets the long-link service go.
     */
    public synchronized void stop() {
        // The client is destroyed and cleared so a later start builds a new one, and calling stop
        // again leaves these branches skipped.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (bound) {
            appContext.unbindService(connection);
            bound = false;
        }
        // Unbinding does not trigger onServiceDisconnected, so the reference is cleared here by
        // hand, and no fix can reach the service after stop.
        longLink = null;
    }

    /**
     * Same as {@link #stop()}; the context is not needed.
     */
    public void stop(Context context) {
        stop();
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A non-zero AMap error code means the fix failed, so it is logged and nothing is
            // reported.
            if (location == null || location.getErrorCode() != 0) {
                Log.e("XgLocationManager", "定位失败 " + (location == null ? "" : location.getErrorInfo()));
                return;
            }
            // Reading the volatile field once means a disconnect between the check and the call
            // can't cause a NullPointerException.
            LongLinkService link = longLink;
            if (link == null) {
                return;
            }
            try {
                link.reportLocation(location.getLatitude(), location.getLongitude());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the binder into a LongLinkService that calls across processes.
            longLink = LongLinkService.ServiceStub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This is called only when the service's process is lost unexpectedly, and fixes are
            // dropped until it connects again.
            longLink = null;
        }
    };
}
