/*
 * Stand-in for the AMap location SDK (com.amap.api:location): the real client needs a device and
 * AMap's online service. This one answers with the fix that Android's LocationManager holds
 * (the newest last-known location of the GPS and/or network providers), or an error code when
 * there is none; the address comes from android.location.Geocoder. No network of its own.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location client: after {@link #startLocation()} it answers its listeners on the main thread,
 * once or every interval as the option says, until {@link #stopLocation()}.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sets the option used from the next answer on. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Adds a listener; adding the same one twice keeps one. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts answering; the first answer is posted to the main thread at once. */
    public void startLocation() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    /** Stops answering; an answer not yet delivered is dropped. */
    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    /** Stops and forgets the listeners. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void locate() {
        if (!started) {
            return;
        }
        AMapLocation answer = currentLocation();
        for (AMapLocationListener listener : listeners) {
            if (!started) {
                break;
            }
            listener.onLocationChanged(answer);
        }
        if (started) {
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(locateTask, option.interval);
            }
        }
    }

    /** The newest fix of the option's providers, or an error. */
    private AMapLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers;
        switch (option.locationMode) {
            case Battery_Saving:
                providers = new String[] {LocationManager.NETWORK_PROVIDER};
                break;
            case Device_Sensors:
                providers = new String[] {LocationManager.GPS_PROVIDER};
                break;
            default:
                providers = new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
                break;
        }
        Location best = null;
        if (manager != null) {
            for (String provider : providers) {
                Location fix;
                try {
                    fix = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                            "缺少定位权限 (location permission missing)");
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (fix == null || (!option.mockEnable && fix.isFromMockProvider())) {
                    continue;
                }
                if (best == null || fix.getTime() > best.getTime()) {
                    best = fix;
                }
            }
        }
        if (best == null) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES,
                    "定位失败, 没有可用的定位结果 (no provider holds a fix)");
        }
        AMapLocation answer = new AMapLocation(best);
        if (option.needAddress) {
            lookUpAddress(answer);
        }
        return answer;
    }

    /** Fills the address from the Geocoder; leaves it "" when there is none. */
    private void lookUpAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        List<Address> found;
        try {
            found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return;
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address a = found.get(0);
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        if (line == null) {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[] {a.getCountryName(), a.getAdminArea(), a.getLocality(),
                    a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            line = sb.toString();
        }
        location.setAddress(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                a.getThoroughfare(), a.getSubThoroughfare(), line);
    }
}
