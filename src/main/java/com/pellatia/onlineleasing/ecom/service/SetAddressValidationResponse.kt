/*
 * Forwards an address validation response, possibly null, to the service's model unchanged.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse

fun setAddressValidationResponse(service: OLEcomService, response:AddressValidationResponse?) {
    service.serviceModel.setAddressValidationResponse(response)
}
