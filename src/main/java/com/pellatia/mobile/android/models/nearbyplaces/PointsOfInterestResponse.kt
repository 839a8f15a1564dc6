package com.pellatia.mobile.android.models.nearbyplaces

import com.google.gson.annotations.SerializedName

/**
 * @param [items] List of POIs
 */
data class PointsOfInterestResponse(

    @SerializedName("i") val items: List<ItemsItem> = emptyList()

)
