/*
 * Parcelable request naming a point of interest by id and type.
 */
package com.pellatia.mobile.android.models.overlays

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Both fields are required, having no defaults.
 */
@Parcelize
data class PoiDetailRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: Int,
) : Parcelable
