// Stand-in for the Google Maps v1 add-on's Overlay (com.google.android.maps, served by no registry):
// something drawn over the map that may take taps.
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** Returns true when the tap was handled, so no overlay below it gets it. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }
}
