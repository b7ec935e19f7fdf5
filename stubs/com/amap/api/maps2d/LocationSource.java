/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d;

import android.location.Location;

/**
 * Source of the my-location fixes: the map activates it when my-location is enabled.
 */
public interface LocationSource {

    /** Starts delivering fixes to {@code listener}. */
    void activate(OnLocationChangedListener listener);

    /** Stops delivering fixes. */
    void deactivate();

    /**
     * The map's receiver of my-location fixes.
     */
    interface OnLocationChangedListener {

        /** A new device location for the my-location point. */
        void onLocationChanged(Location location);
    }
}
