/*
 * Stand-in for the AMap location SDK (com.amap.api:location): the real client needs a device and
 * AMap's online service. This one answers with the fix that Android's LocationManager holds
 * (the newest last-known location of the GPS and/or network providers), or an error code when
 * there is none; the address comes from android.location.Geocoder. No network of its own.
 */
package com.amap.api.location;

/**
 * Settings of a location client: which providers, how often, whether to look up the address.
 */
public class AMapLocationClientOption {

    /**
     * Which providers answer: GPS and network, network only, or GPS only.
     */
    public enum AMapLocationMode {
        /** GPS and network; the newest fix wins. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation;
    boolean wifiActiveScan = true;
    boolean mockEnable = true;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** Whether each fix gets its address (through android.location.Geocoder). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** true: one answer per startLocation; false: one every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Kept for the real SDK's wifi scan; the stand-in reads the providers' fixes only. */
    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        this.wifiActiveScan = wifiActiveScan;
        return this;
    }

    /** false drops fixes that come from a mock provider. */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    /** Milliseconds between answers when not once (at least 1000). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }
}
