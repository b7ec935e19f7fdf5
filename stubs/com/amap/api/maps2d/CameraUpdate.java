/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

/**
 * A camera move, made by {@link CameraUpdateFactory}: show these bounds with this padding.
 */
public final class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
