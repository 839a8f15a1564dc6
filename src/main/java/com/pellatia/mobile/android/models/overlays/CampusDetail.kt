/*
 * Gson model of one campus that exposes its flat box list as a BoundingBox, for use as a
 * POIDetail.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class CampusDetail (

	@SerializedName("campusName") val campusName : String? = null,
	@SerializedName("box") val box : List<Double> = emptyList(),
	@SerializedName("subdiv") override val subdivision : String? = null,
	@SerializedName("thumbUris") override val thumbnailUris : List<String>? = null

	):
	POIDetail() {

    // box is ordered as west, south, east, north
    override val boundingBox: BoundingBox
        get() {
        // The upper-left corner gets the north and west values and the lower-right gets the south
        // latitude and east longitude; box needs at least four entries or this getter throws.
        return BoundingBox(
            UpperLeft(box[3], box[0]),
            LowerRight( box[1], box[2])
        )
    }
}
