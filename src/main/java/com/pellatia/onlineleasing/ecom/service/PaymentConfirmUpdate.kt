/*
 * Puts a payment confirmation response, which may be null, into the service model.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.PaymentConfirmResponse

internal fun OLEcomService.updatePaymentConfirmResponse(
    paymentConfirmResponse: PaymentConfirmResponse?
) {
    serviceModel.setPaymentConfirmResponse(paymentConfirmResponse)
}
