/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** A move that fits {@code bounds} in the view, {@code padding} pixels from each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new IllegalArgumentException("bounds is null");
        }
        return new CameraUpdate(bounds, padding);
    }
}
