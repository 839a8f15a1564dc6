/*
 * Gson model of a charge result with order identifiers, an optional StripeError and per-charge
 * details.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * JSON key isSuccess fills success; any key absent from the JSON leaves its property null.
 */
data class PaymentChargeResponse (
    @SerializedName("isSuccess") val success: Boolean? = null,
    @SerializedName("orderKey") val orderKey: String? = null,
    @SerializedName("confirmationNumber") val confirmationNumber : String? = null,
    @SerializedName("error") var error: StripeError? = null,
    @SerializedName("chargeInfos") var chargeInfos: ArrayList<ChargeInfos>? = null,

)
