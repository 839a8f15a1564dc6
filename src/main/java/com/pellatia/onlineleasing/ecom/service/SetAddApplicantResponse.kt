/*
 * Posts an add-applicant response, null included, unchanged to the service model's
 * addApplicantResponse.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.myapplications.models.AddApplicantResponse

internal fun OLEcomService.setAddApplicantResponse(addApplicantResponse: AddApplicantResponse?) {
    serviceModel.addApplicantResponse.postValue(addApplicantResponse)
}
