/*
 * Holds search filter values as one Gson-mapped object whose JSON keys come from the
 * SerializedName annotations, not the Kotlin property names. Every field is nullable and defaults
 * to null, so callers set only the filters they need, by named arguments or copy.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson builds instances with absent JSON keys left null. With Gson's default settings, null
 * fields are left out of serialized JSON, so unset filters send no key. Renaming a property keeps
 * its wire key, since each annotation fixes it.
 */
data class ApiCriteria(

    @SerializedName("user")
    val user: Int? = null,

    @SerializedName("sh")
    val sh: ApiSh? = null,

    @SerializedName("per")
    val per: Int? = null,

    @SerializedName("amen")
    val amen: Long? = null,

    @SerializedName("availableOnMin")
    val availableOnMin: String? = null,

    @SerializedName("availableOnMax")
    val availableOnMax: String? = null,

    @SerializedName("cb")
    val cb: Long? = null,

    @SerializedName("map")
    val map: ApiMapBoxPoly? = null,

    @SerializedName("geog")
    val geog: ApiGeog? = null,

    @SerializedName("radius")
    val radius: ApiRadius? = null,

    @SerializedName("listings")
    val listings: List<String>? = null,

    @SerializedName("excludeListings")
    val excludeListings: Boolean? = null,

    @SerializedName("minBed")
    val minBed: Int? = null,

    @SerializedName("maxBed")
    val maxBed: Int? = null,

    @SerializedName("minBath")
    val minBath: Int? = null,

    @SerializedName("maxBath")
    val maxBath: Int? = null,

    @SerializedName("minRent")
    val minRent: Int? = null,

    @SerializedName("maxRent")
    val maxRent: Int? = null,

    @SerializedName("minSF")
    val minSF: Int? = null,

    @SerializedName("maxSF")
    val maxSF: Int? = null,

    @SerializedName("rating")
    val rating: Int? = null,

    @SerializedName("pet")
    val pet: Int? = null,

    @SerializedName("type")
    val type: Int? = null,

    @SerializedName("spec")
    val spec: Int? = null,

    @SerializedName("tool")
    val tool: Int? = null,

    @SerializedName("keywords")
    val keywords: String? = null,

    @SerializedName("minAd")
    val minAd: Int? = null,

    @SerializedName("maxAd")
    val maxAd: Int? = null,

    @SerializedName("o")
    val o: Int? = null,

    @SerializedName("sort")
    val sort: Int? = null,

    @SerializedName("keywordTerms")
    val keywordTerms: String? = null
)
