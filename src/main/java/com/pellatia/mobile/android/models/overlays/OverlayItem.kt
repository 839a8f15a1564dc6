/*
 * Gson model for one map overlay item that mixes short JSON keys with place-search style fields.
 * geographyType and iconType are @Transient, so Gson neither reads nor writes them, and code must
 * set them after parsing, for example through setGeoTypes.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class OverlayItem(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("l")
    var l: ArrayList<Double> = ArrayList(),

    @SerializedName("t")
    val t: Int = 0,

    @SerializedName("poiType")
    var poiType: Int = 0,

    @SerializedName("reference")
    var reference: String? = null,

    @SerializedName("types")
    var types: List<String>? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("geometry")
    var geometry: Geometry = Geometry(),

    @SerializedName("vicinity")
    var formatted_address: String? = null,

    @SerializedName("photos")
    var photos: List<PhotosItem>? = null,

    @SerializedName("place_id")
    var placeId: String? = null,

    @SerializedName("rating")
    var rating: Double = 0.0,

    @SerializedName("user_ratings_total")
    var userRatingsTotal: Int = 0


) {


    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    @Transient
    var geographyType: Int = 0
        set(value) {
            field = value
        }

    // Alias of geographyType
    var geoType: Int
        get() = geographyType
        set(value) {
            // geoType has no backing field, so Gson skips it and every write lands in
            // geographyType.
            geographyType = value
        }

    /**
     * Stays Neighborhoods unless assigned after parsing, and copy does not carry it over.
     */
    @Transient
    var iconType: OverlayTypeIcon = OverlayTypeIcon.Neighborhoods
        set(value) {
            field = value
        }
}
