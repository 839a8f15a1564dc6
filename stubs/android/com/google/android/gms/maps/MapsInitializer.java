// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean initialized;

    private MapsInitializer() {
    }

    /** Returns ConnectionResult.SUCCESS (0): the stand-in needs no Play services. */
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        initialized = true;
        return 0;
    }

    /** Stand-in only: whether initialize() has run. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
