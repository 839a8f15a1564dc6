/*
 * Passes the status response straight to the model's setter, without posting or switching
 * dispatchers.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusResponse

internal suspend fun OLEcomService.updateApplicantStatusResult(response: UpdateApplicantStatusResponse) {
    serviceModel.setUpdateApplicationStatusResponse(response)
}
