/*
 * Stand-in for the AMap location SDK (com.amap.api:location): the real client needs a device and
 * AMap's online service. This one answers with the fix that Android's LocationManager holds
 * (the newest last-known location of the GPS and/or network providers), or an error code when
 * there is none; the address comes from android.location.Geocoder. No network of its own.
 */
package com.amap.api.location;

/**
 * Receives each answer of an {@link AMapLocationClient}.
 */
public interface AMapLocationListener {

    /** A fix (error code 0) or a failure (another code, see AMapLocation.getErrorCode()). */
    void onLocationChanged(AMapLocation location);
}
