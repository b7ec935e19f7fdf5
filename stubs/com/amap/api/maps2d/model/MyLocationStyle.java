/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d.model;

/**
 * Look of the my-location point: icon and accuracy circle.
 */
public final class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;
    private int strokeColor;
    private float strokeWidth = 1f;
    private int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    /** Colour of the accuracy circle's edge. */
    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Width of the accuracy circle's edge, in pixels. */
    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    /** Fill colour of the accuracy circle. */
    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
