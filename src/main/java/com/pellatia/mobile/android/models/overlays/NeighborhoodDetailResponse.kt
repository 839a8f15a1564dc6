/*
 * Gson model that reads the JSON "items" array as POI item details.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class NeighborhoodDetailResponse(
    @SerializedName("items")
    val itemDetails: List<POIItemDetail> = emptyList()
)
