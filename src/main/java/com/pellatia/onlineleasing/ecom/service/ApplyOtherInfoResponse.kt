/*
 * Calls the service model's getOtherInfoResponse with true; it takes no response data.
 */
package com.pellatia.onlineleasing.ecom.service

internal fun applyOtherInfoResponse(service: OLEcomService) {
    service.serviceModel.getOtherInfoResponse(true)
}
