// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((c, w, h, d) -> cameraPosition, "position " + cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing), "target " + latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing),
                "target " + latLng + " zoom " + zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing), "zoom " + zoom);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing),
                "zoom by " + amount);
    }

    /** Fits the bounds into the map view less padding on each side; fails while the map has no size yet. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.  Either wait until layout has"
                        + " occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to specify"
                        + " the map's dimensions.");
            }
            return fit(bounds, w, h, padding, d);
        }, "bounds " + bounds + " padding " + padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((c, w, h, d) -> fit(bounds, width, height, padding, d),
                "bounds " + bounds + " in " + width + "x" + height + " padding " + padding);
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360.0;
        // The latitude span is converted to pixels linearly, the same way as longitude. The real
        // map fits the bounds in its Mercator projection, so away from the equator the fitted zoom
        // here can differ from the real one.
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double availableW = Math.max(1, width - 2 * padding);
        double availableH = Math.max(1, height - 2 * padding);
        double pxPerDegreeAtZoom0 = GoogleMap.TILE_SIZE_DP * density / 360.0;
        double zoomW = lngSpan > 0 ? log2(availableW / (lngSpan * pxPerDegreeAtZoom0)) : GoogleMap.MAX_ZOOM;
        double zoomH = latSpan > 0 ? log2(availableH / (latSpan * pxPerDegreeAtZoom0)) : GoogleMap.MAX_ZOOM;
        float zoom = (float) Math.min(zoomW, zoomH);
        return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
