/*
 * Sends a renter application to the given URL, stores the returned external key in the apply
 * tracker, and passes the parsed response to the service model on the main dispatcher. Request
 * errors and thrown exceptions go to displayError instead of the model.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.RenterApplyRequest
import com.pellatia.onlineleasing.ecom.models.RenterApplyResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OLEcomService.renterApply(applicationRequest: RenterApplyRequest, url: String) {
    try {
        val serviceResponse: RestResponse<String> =
            olServiceProvider.doRequest(
                RestRequest(
                    1,
                    url,
                    OLEcomService.buildRequestBody(applicationRequest)
                )
            )

        // On an error flag the model is never updated, so observers see no response.
        if (serviceResponse.error) {
            displayError(url, serviceResponse.errorCode, serviceResponse.errorMessage)
            return
        }

        val applyResponse = OLEcomService.gson.fromJson(serviceResponse.response as String, RenterApplyResponse::class.java)
        // A null parse result is logged as a tracker error but still passed to the model below.
        if(applyResponse != null) {
            ApplyTracker.applyModel.externalKey = applyResponse.externalKey.toString()
            ApplyTracker.logUserResponse("externalKey", applyResponse.externalKey.toString())
        } else {
            ApplyTracker.logUserResponseError("renter_apply", "response=null")
        }
        // The model setter runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            serviceModel.setRenterApplyResponse(applyResponse)
        }
    } catch (e: Exception) {
        // Any exception, including a failed cast or parse, is reported with error code -1.
        displayError(url, -1, e.message)
    }
}
