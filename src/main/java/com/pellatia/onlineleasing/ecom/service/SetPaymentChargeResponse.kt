/*
 * Hands a new-card payment result unchanged to the service model's setter, with no other work.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.PaymentWithNewCard

internal fun OLEcomService.setPaymentChargeResponse(paymentWithNewCard: PaymentWithNewCard) {

    serviceModel.setPaymentChargeResponse(paymentWithNewCard)

}
