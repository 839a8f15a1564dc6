// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps.model;

/**
 * The map that holds markers, shapes and overlays (stand-in only; the real SDK wires these through its own
 * delegates). GoogleMap implements it so that remove() and the info window calls reach the map.
 */
public interface MapObjectHost {
    void removeObject(Object object);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);

    /** A kept object changed (position, visibility, tile cache): the map refreshes what depends on it. */
    void objectChanged(Object object);
}
