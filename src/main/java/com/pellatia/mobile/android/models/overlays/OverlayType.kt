/*
 * Overlay categories; apart from None, the names match OverlayTypeIcon's constants one for one.
 */
package com.pellatia.mobile.android.models.overlays

enum class OverlayType {
    None, Neighborhoods, Transits, Restaurants, Campuses, CampusBuilding
}
