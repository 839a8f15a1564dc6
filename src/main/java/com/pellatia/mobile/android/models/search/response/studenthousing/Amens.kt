/*
 * Parcelable Gson model that holds an integer amen with the integers lct and uct, with the Parcel
 * code generated by @Parcelize.
 */
package com.pellatia.mobile.android.models.search.response.studenthousing

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Amens(
    @SerializedName("amen") val amen: Int,
    @SerializedName("lct") val lct: Int,
    @SerializedName("uct") val uct: Int
) : Parcelable
