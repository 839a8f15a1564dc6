/*
 * Stores a payment-method response in the service model; a null argument throws before anything is
 * stored.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.GetPaymentMethodResponse

internal fun applyPaymentMethodResponse(
    service: OLEcomService,
    response: GetPaymentMethodResponse?,
) {
    service.serviceModel.setPaymentMethodResponse(response!!)
}
