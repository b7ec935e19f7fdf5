/*
 * Keeps one shared AMap location session and hands its first result to every caller waiting on it.
 * requestLocation queues a callback and starts a fresh high-accuracy client. The listener takes
 * the first fix or error, copies a fix into the public fields, notifies and clears every queued
 * callback, then stops and destroys the client. The public fields keep the last successful fix
 * after locating ends.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XgLocationManager {

    /**
     * Created on the first getInstance call and never replaced, so all callers share the callbacks
     * and the last fix.
     */
    private static XgLocationManager instance;
    /**
     * The application context is kept so the long-lived singleton never holds a caller's Activity.
     */
    private Context appContext;
    public AMapLocationClient locationClient;
    /**
     * Set only on a successful fix and left alone by failures, so it reads 0.0 until the first
     * success.
     */
    public double latitude;
    public double longitude;
    public String address;
    /**
     * City cut out of the full address by extractCity, which can differ from the SDK's own city
     * field.
     */
    public String cityFromAddress;
    public String province;
    public String city;
    public String country;
    public String district;
    public String cityCode;
    public String adCode;
    public String street;
    public String streetNum;
    /**
     * Set to true by every requestLocation and passed as the last argument of each
     * onLocationSuccess.
     */
    private boolean locating;

    /**
     * Callbacks waiting for the next result. Each one is called once and then removed with the
     * rest, and a callback added twice is called twice.
     */
    private List<LocationCallback> callbacks = new ArrayList<>();

    private XgLocationManager() {
    }

    public static XgLocationManager getInstance() {
        if (instance == null) {
            instance = new XgLocationManager();
        }

        return instance;
    }

    /**
     * 请求定位
     */
    public void requestLocation(Context context, LocationCallback callback) {
        // The callback is queued even when context is null; then nothing starts and it waits for
        // some later result.
        callbacks.add(callback);
        locating = true;
        startLocating(context);
    }

    private void startLocating(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        // Tearing down any running client first means every request starts a fresh one, so the
        // null check below always passes here.
        stopLocating();
        if (locationClient == null) {
            Log.e("XgLocationManager", "开始定位...");
            locationClient = new AMapLocationClient(appContext);
            locationClient.setLocationListener(locationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // This is continuous mode at a 2000 ms interval, but the listener stops the client
            // after its first result. Each request therefore ends with exactly one fix or one
            // error.
            option.setOnceLocation(false);
            option.setWifiActiveScan(true);
            option.setMockEnable(false);
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored, so the client keeps running and the callbacks stay
            // queued.
            if (aMapLocation != null) {
                int errorCode = aMapLocation.getErrorCode();
                if (errorCode == 0) {
                    // 定位成功回调信息，设置相关消息
                    Log.e("XgLocationManager", "定位成功...");
                    latitude = aMapLocation.getLatitude();
                    cityCode = aMapLocation.getCityCode();
                    longitude = aMapLocation.getLongitude();
                    address = aMapLocation.getAddress();
                    cityFromAddress = extractCity(aMapLocation.getAddress());
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    country = aMapLocation.getCountry();
                    district = aMapLocation.getDistrict();
                    adCode = aMapLocation.getAdCode();
                    street = aMapLocation.getStreet();
                    streetNum = aMapLocation.getStreetNum();
                    if (callbacks != null && callbacks.size() > 0) {

                        for (final LocationCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onLocationSuccess(latitude, longitude, cityFromAddress, province, city, locating);
                            }
                        }
                        // The list is cleared after the loop, so each request is answered once and
                        // a later fix needs a new requestLocation.
                        callbacks.clear();
                    }
                    stopLocating();
                } else {
                    Log.e("XgLocationManager", "定位失败 errorCode == " + errorCode);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (final LocationCallback callback : callbacks) {
                            if (callback != null) {
                                callback.onLocationFailed(errorCode);
                            }
                        }
                        callbacks.clear();
                    }
                    stopLocating();
                }
            }
        }
    };

    /**
     * Does nothing when no client exists, so it can be called repeatedly. Queued callbacks are not
     * cleared.
     */
    public void stopLocating() {
        if (locationClient != null) {
            Log.e("XgLocationManager", "停止定位...");
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
            locationClient = null;
        }
    }

    public interface LocationCallback {
        void onLocationSuccess(double latitude, double longitude, String cityFromAddress, String province, String city, boolean locating);

        void onLocationFailed(int errorCode);
    }

    /**
     * Keeps the text after a 省 up to and including the next 市, so "X省Y市Z区" gives "Y市". Without a 省
     * followed by a 市 nothing matches and the address comes back unchanged. Pattern.matcher throws
     * on null, so address must not be null.
     */
    public static String extractCity(String address) {
        String pattern = "^.*省(.*?市).*";
        Pattern r = Pattern.compile(pattern);

        // 现在创建 matcher 对象
        Matcher m = r.matcher(address);
        return m.replaceAll("$1");
    }
}
