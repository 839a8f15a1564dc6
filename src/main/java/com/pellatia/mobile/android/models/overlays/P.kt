/*
 * Gson model that reads the JSON "TransitStation" array into module-internal overlay items.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class P(

    @SerializedName("TransitStation")
    internal val transitStation: List<OverlayItem> = emptyList()


)
