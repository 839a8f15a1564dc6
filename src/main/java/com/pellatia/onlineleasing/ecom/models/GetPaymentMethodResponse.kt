/*
 * Gson-mapped response holding the payment methods list, null unless it is set.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class GetPaymentMethodResponse(
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodsItem>? = null
)
