/*
 * Forwards an update-application response, possibly null, to the service's model unchanged.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.UpdateApplicationResponse

fun setUpdateApplicationResponse(service: OLEcomService, response: UpdateApplicationResponse?) {
    service.serviceModel.setUpdateApplicationResponse(response)
}
