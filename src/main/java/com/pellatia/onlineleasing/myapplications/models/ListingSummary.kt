/*
 * Gson-mapped listing summary that is also Parcelable, so it can travel in a Bundle or Intent;
 * every field is nullable and defaults to null, so keys missing from JSON stay null.
 */
package com.pellatia.onlineleasing.myapplications.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingSummary(
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("listingKey")
    val listingKey: String? = null,
    @SerializedName("unitKey")
    val unitKey: String? = null,
    @SerializedName("propertyMainPhotoUrl")
    val propertyMainPhotoUrl: String? = null,
    @SerializedName("rentSummary")
    val rentSummary: String? = null,
    @SerializedName("listingUrl")
    val listingUrl: String? = null,
    @SerializedName("listingStatus")
    val listingStatus: Int? = null,
    @SerializedName("applyNowEnabled")
    val applyNowEnabled: Boolean? = null
) : Parcelable
