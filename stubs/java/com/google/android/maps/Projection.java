// Stand-in for the Google Maps v1 add-on's Projection (com.google.android.maps, served by no
// registry): a simple equirectangular projection, 256 * 2^zoom pixels for 360 degrees, with the
// map centre at the view's centre and y growing southwards.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {

    private final GeoPoint center;
    private final double pixelsPerDegree;
    private final int centerX;
    private final int centerY;

    Projection(GeoPoint center, int zoomLevel, int width, int height) {
        this.center = center;
        this.pixelsPerDegree = 256.0 * Math.pow(2, zoomLevel) / 360.0;
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) {
            out = new Point();
        }
        double dLon = (in.getLongitudeE6() - center.getLongitudeE6()) / 1E6;
        double dLat = (in.getLatitudeE6() - center.getLatitudeE6()) / 1E6;
        out.x = centerX + (int) Math.round(dLon * pixelsPerDegree);
        out.y = centerY - (int) Math.round(dLat * pixelsPerDegree);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double lon = center.getLongitudeE6() + (x - centerX) / pixelsPerDegree * 1E6;
        double lat = center.getLatitudeE6() - (y - centerY) / pixelsPerDegree * 1E6;
        return new GeoPoint((int) Math.round(lat), (int) Math.round(lon));
    }
}
