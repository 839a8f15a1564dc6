package com.pellatia.mobile.android.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a map starts before it knows where the user is: the middle of the United States, shown
 * whole at zoom 5.
 */
public final class MapDefaults {

    public static final LatLng DEFAULT_LOCATION = new LatLng(39.8283, -98.5795);

    private MapDefaults() {
    }
}
