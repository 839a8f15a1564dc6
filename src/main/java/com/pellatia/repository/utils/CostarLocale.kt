package com.pellatia.repository.utils

import java.util.Locale

/**
 * Used to get and compare the locale of the app

 */

object CostarLocale {
    /**
     * Returns true if spanish, false otherwise

     * @return boolean true if spanish, false otherwise
     */
    @JvmStatic
    val isSpanishLocale: Boolean
        get() {
            val currentLocale = Locale.getDefault()
            // Both cases are compared, so "es" and "ES" count as Spanish.
            return currentLocale.language == "es" || currentLocale.language == "ES"
        }


}
