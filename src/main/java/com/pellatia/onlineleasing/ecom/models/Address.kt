/*
 * Parcelable postal address whose six nullable fields default to null and are mapped by Gson from
 * JSON keys of the same name.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only streetAddress is mutable, so change any other field through copy().
 */
@Parcelize
data class Address (
    @SerializedName("streetAddress") var streetAddress: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("unitNumber") val unitNumber: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("unitName") val unitName: String? = null
): Parcelable
