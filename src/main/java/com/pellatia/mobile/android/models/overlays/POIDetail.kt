/*
 * Holds point-of-interest details parsed by Gson, with every field defaulted so subclasses can
 * call the no-argument constructor.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

/**
 * Open properties let subclasses replace values, as PoiDetailResponse does for subdivision and
 * boundingBox, while item stays mutable after parsing.
 */
open class POIDetail (
    @SerializedName("subdivision") open val subdivision: String? = null,
    @SerializedName("boundingBox") open val boundingBox: BoundingBox = BoundingBox(),
    @SerializedName("city") open val city: String? = null,
    @SerializedName("name") open val name: String = "",
    @SerializedName("id") open val id: Int? = null,
    @SerializedName("CountryCode") open val countryCode: String? = null,
    @SerializedName("thumbnailUris") open val thumbnailUris: List<String?>? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("geotype") val geoType: Int? = null,
    var item: OverlayItem? = null
)
