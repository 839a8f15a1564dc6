/*
 * Gives each overlay category three drawables: an icon, a map pin and the pin shown when selected.
 */
package com.pellatia.mobile.android.models.overlays

import androidx.annotation.DrawableRes

import com.pellatia.mobile.android.R

/**
 * Each resource defaults to -1. Every constant here passes all three, but a new constant that
 * omits one would carry -1.
 */
enum class OverlayTypeIcon(@DrawableRes val res: Int = -1, @DrawableRes val mapPinRes: Int = -1, @DrawableRes val mapSelectedPinRes: Int = -1) {
    /**
     * OverlayItem.iconType defaults to this constant, so any item whose iconType is never set uses
     * these three resources.
     */
    Neighborhoods(res = R.drawable.icon_neighborhood, mapPinRes = R.drawable.poi_neighborhood,
            mapSelectedPinRes = R.drawable.poi_neighborhood_selected),
    Transits(res = R.drawable.ic_bottom_nav_transit, mapPinRes = R.drawable.poi_transit_circle,
            mapSelectedPinRes = R.drawable.poi_transit_circle_selected),
    Restaurants(res = R.drawable.ic_restaurant, mapPinRes = R.drawable.poi_map_pin_restaurants,
            mapSelectedPinRes = R.drawable.poi_map_pin_restaurants_selected),
    Campuses(res = R.drawable.ic_college_icon, mapPinRes = R.drawable.poi_university,
            mapSelectedPinRes = R.drawable.poi_university_selected),
    CampusBuilding(res = R.drawable.ic_campus, mapPinRes = R.drawable.ic_campus_unselected,
            mapSelectedPinRes = R.drawable.ic_campus_selected)
}
