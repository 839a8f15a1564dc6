/*
 * Gson model of one stored card with holder details, customer id, brand and last four digits.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * JSON key cardToken fills paymentMethodId, and brand arrives as an integer rather than a name.
 */
data class PaymentMethodsItem (
    @SerializedName("country") val country: String? = null,
    @SerializedName("cardToken") val paymentMethodId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("brand") val brand: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("last4Digits") val last4Digits: String? = null
) {

}
