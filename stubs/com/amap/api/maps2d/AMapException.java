/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d;

/**
 * Thrown by the map API for an invalid argument (e.g. bounds whose south is north of their north).
 */
public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
