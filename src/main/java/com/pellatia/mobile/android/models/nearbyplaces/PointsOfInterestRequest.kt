package com.pellatia.mobile.android.models.nearbyplaces

import com.google.gson.annotations.SerializedName

/**
 * @param [pointOfInterestGroups] List of POI group IDs to include
 * @param [boundingBox] Coordinates of the bounding box
 */
data class PointsOfInterestRequest(

    @SerializedName("gt")  val pointOfInterestGroups: List<Int>,
    @SerializedName("box") val boundingBox: List<Double>

)
