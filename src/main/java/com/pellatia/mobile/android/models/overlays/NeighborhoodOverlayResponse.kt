/*
 * Gson model for an overlay response whose JSON "p" array becomes overlay items. Call setGeoTypes
 * after parsing to fill in their geoType.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class NeighborhoodOverlayResponse(
    @SerializedName("p")
    val p: List<OverlayItem> = emptyList()
) {
    fun setGeoTypes() {
        // Overwrites every item's geoType: t equal to 1 gives 5, and any other t gives 21.
        p.forEach { overlayItem ->
            if (overlayItem.t == 1)
                overlayItem.geoType = 5
            else
                overlayItem.geoType = 21
        }
    }
}
