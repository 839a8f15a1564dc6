/*
 * Parses a detail response whose box arrives as a flat number list and is rebuilt into a
 * BoundingBox on every read.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

/**
 * Reading boundingBox needs box to hold at least four non-null numbers, so with the default empty
 * list it throws; for box [a, b, c, d] it builds UpperLeft(d, a) and LowerRight(b, c).
 */
data class PoiDetailResponse(@SerializedName("postal") val postal: String? = null,
                             @SerializedName("type") val type: Int? = null,
                             @SerializedName("subdiv") override val subdivision: String? = null,
                             @SerializedName("box") private val box: List<Double?> = listOf()
): POIDetail() {
    // box is ordered [left, top, right, bottom]
    override val boundingBox: BoundingBox
        get() = BoundingBox(
            UpperLeft(box[3]!!, box[0]!!),
            LowerRight(box[1]!!, box[2]!!)
        )
}
