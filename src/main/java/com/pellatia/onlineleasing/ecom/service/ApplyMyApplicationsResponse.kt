/*
 * Passes the applications result, null included, straight into the service model's setter.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.MyApplications

internal fun applyMyApplicationsResponse(service: OLEcomService, myApplications: MyApplications?) {
    service.serviceModel.setMyApplicationsResponse(myApplications)
}
