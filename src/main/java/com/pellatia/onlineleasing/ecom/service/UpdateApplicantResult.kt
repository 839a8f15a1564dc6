/*
 * Posts the whole update-applicant response to the service model, unlike action results, which
 * post only a success flag.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantResponse

internal suspend fun OLEcomService.updateApplicantResult(updateApplicantResponse: UpdateApplicantResponse) {
    with(serviceModel) {
        this.updateApplicantResponse.postValue(updateApplicantResponse)
    }
}
