/*
 * Subclass of the journeyapps ViewfinderView that only forwards the XML constructor. Position is a
 * one-value enum for the frame's placement.
 */
package com.xg.scan.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scanner's viewfinder, with where its frame sits.
 */
public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {

    /** Where the scan frame sits in the view. */
    public enum Position {
        TOP
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
