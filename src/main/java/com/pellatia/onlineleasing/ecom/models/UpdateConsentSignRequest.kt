/*
 * Request body pairing listing and unit keys with a consent signature.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
@Parcelize
data class UpdateConsentSignRequest(
    @SerializedName("listingKey") val listingKey: String = "",
    @SerializedName("unitKey") val unitKey: String? = "",
    @SerializedName("consentSign") val consentSign: ConsentSign? = ConsentSign()
) : Parcelable
