package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon

/**
 * Sets the restaurants tile overlay on the map fragment.
 *
 */
internal class RestaurantsOverlayRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // The overlay type is fixed; this runnable never sets any other one.
        activity.mapFragment.setTileOverlay(OverlayTypeIcon.Restaurants)
    }
}
