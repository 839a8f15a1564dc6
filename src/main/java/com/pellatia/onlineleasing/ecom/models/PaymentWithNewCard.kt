/*
 * Pairs a new card's payment method id and intent response with a charge result that can be
 * assigned after construction.
 */
package com.pellatia.onlineleasing.ecom.models

data class PaymentWithNewCard(
    val paymentMethodID: String?,
    val createIntentResponse: CreateIntentResponse?,
    var paymentChargeResponse: PaymentChargeResponse? = null
)
