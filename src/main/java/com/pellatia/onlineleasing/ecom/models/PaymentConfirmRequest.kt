/*
 * Gson request body naming the unit, order and listing keys for confirming a payment.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class PaymentConfirmRequest (
    @SerializedName("unitKey") val unitKey: String? = null,
    @SerializedName("orderKey") val orderKey: String? = null,
    @SerializedName("listingKey") val listingKey: String? = null
) {

}
