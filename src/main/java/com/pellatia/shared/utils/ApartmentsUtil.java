/*
 * Static helpers that answer questions about the device and its current configuration: whether a
 * resource marks the screen as large, whether the default locale's language is English or Spanish,
 * and whether night mode is on. Each method reads the state when it is called, so its result
 * follows configuration changes.
 */
package com.pellatia.shared.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.pellatia.shared.R;

import java.util.Locale;

public class ApartmentsUtil {
    private static String sEnglishLocaleLanguage = Locale.ENGLISH.getLanguage();
    /**
     * Only the language code is cached and compared, so the region is ignored and a default locale
     * such as es-MX still counts as Spanish.
     */
    private static String sSpanishLocaleLanguage = new Locale("es", "ES").getLanguage();

    /**
     * Returns true if the screen is large, false otherwise
     *
     * @param context Current Context
     * @return True if screen is large
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getBoolean(R.bool.is_large_screen);
    }

    public static boolean isLocaleLanguageEnglish() {
        return Locale.getDefault().getLanguage().equals(sEnglishLocaleLanguage);
    }

    public static boolean isLocaleLanguageSpanish() {
        return Locale.getDefault().getLanguage().equals(sSpanishLocaleLanguage);
    }

    public static boolean isDarkThemeOn(Context context) {
        // The mask keeps only the night bits of uiMode, so both the not-night value and the
        // undefined value return false.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
