// Stand-in for the Google Maps v1 add-on's MapController (com.google.android.maps, served by no
// registry): moves and zooms its MapView at once; an animation's end Runnable is posted to the view.
package com.google.android.maps;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /** Clamps to 1..21 and returns the zoom level set. */
    public int setZoom(int zoomLevel) {
        mapView.zoomLevel = Math.max(1, Math.min(21, zoomLevel));
        mapView.requestLayout();
        mapView.invalidate();
        return mapView.zoomLevel;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.requestLayout();
        mapView.invalidate();
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Moves at once, then runs the Runnable on the view's thread as an animation's end would. */
    public void animateTo(GeoPoint point, Runnable runnable) {
        setCenter(point);
        mapView.post(runnable);
    }
}
