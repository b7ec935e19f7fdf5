/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMapException;

/**
 * A latitude/longitude box given by its south-west and north-east corners.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * @throws AMapException when a corner is missing or the south-west corner lies north of the
     *                       north-east one
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) throws AMapException {
        if (southwest == null || northeast == null) {
            throw new AMapException("bounds corner is null");
        }
        if (southwest.latitude > northeast.latitude) {
            throw new AMapException("southern latitude " + southwest.latitude
                    + " exceeds northern latitude " + northeast.latitude);
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
