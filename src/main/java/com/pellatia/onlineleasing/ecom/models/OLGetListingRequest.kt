/*
 * Parcelable request whose Gson-named fields identify a listing, plus an optional unit and
 * provider.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * unitKey has no default, so every caller must pass it, even as null.
 */
@Parcelize
data class OLGetListingRequest(
    @SerializedName("listingKey") val listingKey: String = "",
    @SerializedName("unitKey") val unitKey: String?,
    @SerializedName("provider") val provider: String? = null
) : Parcelable
