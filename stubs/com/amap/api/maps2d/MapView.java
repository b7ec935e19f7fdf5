/*
 * Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the real map renders online tiles and
 * contacts AMap's public server. Here the map draws nothing of its own and keeps the markers,
 * camera and my-location settings it is given. No network.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view holding one {@link AMap}. The owner forwards its lifecycle: onCreate, onResume,
 * onPause, onSaveInstanceState, onDestroy.
 */
public class MapView extends FrameLayout {

    /** The land colour of the empty map. */
    private static final int BACKGROUND = 0xFFF2EFE9;

    private AMap map;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
    }

    /** Creates the map; getMap() also creates it when called first. */
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /** Returns this view's map. */
    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    /** Nothing renders in the background, so there is nothing to restart. */
    public void onResume() {
    }

    /** Nothing renders in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** The map keeps no state beyond what its owner sets up again in onCreate. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the map's location source and drops its markers. */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
