/*
 * Carries an address to be checked, serialized by Gson with JSON keys that differ from some Kotlin
 * names, such as postcode sent as zip and streetAddress as address.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressValidationRequest(
    @SerializedName("address")
    val streetAddress: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("zip")
    val postcode: String? = null,

    @SerializedName("state")
    val state: String? = null
) : Parcelable
