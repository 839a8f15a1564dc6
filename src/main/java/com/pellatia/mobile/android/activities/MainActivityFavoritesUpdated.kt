/*
 * Refreshes the favorites first, then the visited pins with the given flag.
 */
package com.pellatia.mobile.android.activities

internal fun MainActivity.onFavoritesUpdated(visited: Boolean) {
    updateFavorites()
    updateVisitedPins(visited)
}
