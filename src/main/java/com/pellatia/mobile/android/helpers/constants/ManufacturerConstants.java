package com.pellatia.mobile.android.helpers.constants;

import android.os.Build;

/**
 * Device makers the app treats differently, and the check against the running device.
 */
public final class ManufacturerConstants {

    public static final String SAMSUNG = "SAMSUNG";

    private ManufacturerConstants() {
    }

    /** True when the device's manufacturer is the one named, whatever the case. */
    public static boolean isManufacturedBy(String manufacturer) {
        return manufacturer != null && manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
