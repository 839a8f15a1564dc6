/*
 * Parcelable Gson model that holds a string amen with the integers uct and lct.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * It declares uct before lct, so destructuring gives a different order than Amens.
 */
@Parcelize
data class FacetAmenitiesType(
    @SerializedName("amen") val amen: String,
    @SerializedName("uct") val uct: Int,
    @SerializedName("lct") val lct: Int
) : Parcelable
