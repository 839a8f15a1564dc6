/*
 * Gson model of an error payload about a charge, with every field nullable so absent JSON keys
 * leave null.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * chargeId is read-only, while the other fields can be reassigned after parsing.
 */
data class StripeError(
    @SerializedName("chargeId")
    val chargeId: String? = null,

    @SerializedName("errorType")
    var errorType: String? = null,

    @SerializedName("errorCode")
    var errorCode: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("type")
    var type: Int? = null
)
