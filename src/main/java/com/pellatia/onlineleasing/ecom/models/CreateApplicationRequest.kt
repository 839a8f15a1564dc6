/*
 * Holds the values sent to create an application, with each property written to JSON under the key
 * in its SerializedName annotation. Every parameter has a default, so the class can be built with
 * no arguments. Unset strings become empty, numbers zero and flags false, while four nullable
 * fields default to null.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the primary constructor's properties, so
 * any property added there is carried along when the object is passed in a Parcel.
 */
@Parcelize
data class CreateApplicationRequest(
    @SerializedName("termsAccepted") val termsAccepted: Boolean = false,
    @SerializedName("listingKey") val listingKey: String = "",
    @SerializedName("unitKey") val unitKey: String? = "",
    @SerializedName("rent") val rent: Int = 0,
    @SerializedName("applicantEmail") val applicantEmail: String? = "",
    @SerializedName("userKey") val userKey: String = "",
    @SerializedName("termsAndConditions") val termsAndConditions: String = "",
    @SerializedName("depositAmount") val depositAmount: Int = 0,
    @SerializedName("unitNumber") val unitNumber: String? = null,
    @SerializedName("propertyKey") val propertyKey: String = "",
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("landlordInvite") val landlordInvite: Boolean = false,
    @SerializedName("cancelledApplicationKey") val cancelledApplicationKey: String? = null
) : Parcelable
