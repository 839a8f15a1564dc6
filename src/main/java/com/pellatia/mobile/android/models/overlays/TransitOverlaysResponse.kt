package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

/**
 * Transit stops of one map tile (url_transit_points), grouped under "p".
 */
data class TransitOverlaysResponse(

    @SerializedName("p") val p: P = P()
)
