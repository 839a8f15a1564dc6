/*
 * Forwards map tool choices to the activity. The satellite and default map types switch the map
 * fragment's map mode on and off. Enabling a nearby overlay type loads its tile overlay, and
 * disabling it clears that type's pins.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.fragments.home.OnMapToolsSelectionListener
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon

class MainActivityMapToolsSelectionListener(private val activity: MainActivity) :
    OnMapToolsSelectionListener {
    override fun onSatelliteMapTypeSelected() {
        activity.mapFragment.setMapMode(true)
    }

    override fun onDefaultMapTypeSelected() {
        activity.mapFragment.setMapMode(false)
    }

    override fun onNearByEnabled(overlayTypeIcon: OverlayTypeIcon) {
        activity.setTileOverlay(overlayTypeIcon)
    }

    override fun onNearByDisabled(overlayTypeIcon: OverlayTypeIcon) {
        activity.clearOverlaysPins(overlayTypeIcon)
    }
}
