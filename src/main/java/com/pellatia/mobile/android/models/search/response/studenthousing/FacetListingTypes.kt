/*
 * Parcelable Gson model that pairs a string type with the integers lct and uct, in the same field
 * order as Amens.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FacetListingTypes(
    @SerializedName("type") val type: String,
    @SerializedName("lct") val lct: Int,
    @SerializedName("uct") val uct: Int
) : Parcelable
