/*
 * Callbacks the map tools sheet makes, one for each map type choice and a pair that turns one
 * overlay category on or off.
 */
package com.pellatia.mobile.android.fragments.home

import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon

interface OnMapToolsSelectionListener {

    fun onDefaultMapTypeSelected()
    fun onSatelliteMapTypeSelected()

    fun onNearByEnabled(currentOverlayTypeIcon: OverlayTypeIcon)
    fun onNearByDisabled(currentOverlayTypeIcon: OverlayTypeIcon)
}
