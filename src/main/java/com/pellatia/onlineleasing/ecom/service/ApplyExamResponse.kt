/*
 * Passes a possibly null exam response to the service model unchanged, without checks.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.GetExamResponse

internal fun applyExamResponse(service: OLEcomService, examEntity: GetExamResponse?) {
    service.serviceModel.setExamResponse(examEntity)
}
