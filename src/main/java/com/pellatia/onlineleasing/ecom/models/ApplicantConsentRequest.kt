/*
 * Names a listing and an optional unit for an applicant consent request; unitKey has no default,
 * so every caller must pass it, even as null.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicantConsentRequest(

    @SerializedName("listingKey")
    val listingKey: String = "",

    @SerializedName("unitKey")
    val unitKey: String?
) : Parcelable
