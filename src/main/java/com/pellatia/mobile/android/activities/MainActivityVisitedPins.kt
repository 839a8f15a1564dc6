package com.pellatia.mobile.android.activities

/**
 * Helper method used to set visited pins.
 *
 * @param visitedPins : Any List that might contain visited listings' keys
 */
internal fun MainActivity.showVisitedPins(visitedPins: List<String>?) {
    // Null or empty lists are skipped, so setVisited only receives non-empty lists.
    if (visitedPins != null && visitedPins.isNotEmpty()) {
        mapFragment.setVisited(visitedPins)
    }
}
