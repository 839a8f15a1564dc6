/*
 * Gson model of a confirmation reply holding success and hasEcomPosted flags, each null when
 * absent from the JSON.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class PaymentConfirmResponse (
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("hasEcomPosted") val hasEcomPosted: Boolean? = null
)
