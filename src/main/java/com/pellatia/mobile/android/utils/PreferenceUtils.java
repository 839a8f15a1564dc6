/*
 * Reads and writes boolean flags in the app's default preferences, reached through
 * SharedPreferencesCache.
 */
package com.pellatia.mobile.android.utils;

import com.pellatia.repository.cache.prefs.SharedPreferencesCache;

/**
 * Flags kept in the app's preferences.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SharedPreferencesCache.INSTANCE.getDefaultPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() saves in the background, yet a following getBoolean already sees the new value.
        SharedPreferencesCache.INSTANCE.getDefaultPreferences().edit().putBoolean(key, value).apply();
    }
}
