/*
 * Parcelable request naming a listing and unit by key, with an optional application key; Gson uses
 * the SerializedName keys.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GetApplicationRequest(
    @SerializedName("listingKey")
    val listingKey: String = "",

    @SerializedName("unitKey")
    val unitKey: String = "",

    @SerializedName("applicationKey")
    val applicationKey: String? = null
) : Parcelable
