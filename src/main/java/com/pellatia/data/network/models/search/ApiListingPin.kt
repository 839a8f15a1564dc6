/*
 * Gson model for one search listing pin, read from short JSON keys; every field is nullable, so a
 * missing key leaves null instead of failing.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "3d" maps to threeD because a Kotlin name cannot start with a digit.
 */
data class ApiListingPin(
    @SerializedName("k")
    val k: String?,
    @SerializedName("c")
    val c: List<Double>?,
    @SerializedName("ad")
    val ad: Int?,
    @SerializedName("o")
    val o: Int?,
    @SerializedName("i")
    val i: Long? = null,
    @SerializedName("s")
    val s: Int?,
    @SerializedName("p")
    val p: String?,
    @SerializedName("t")
    val t: Int?,
    @SerializedName("3d")
    val threeD: Boolean? = null,
    @SerializedName("rs")
    val rs: Boolean? = null,
    @SerializedName("ifds")
    val ifds: Boolean? = null
)
