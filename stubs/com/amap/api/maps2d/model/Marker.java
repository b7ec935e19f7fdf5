/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d.model;

/**
 * A marker on the map, made by AMap.addMarker from its options.
 */
public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    /** Takes the position and icon the options hold at this moment. */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }
}
