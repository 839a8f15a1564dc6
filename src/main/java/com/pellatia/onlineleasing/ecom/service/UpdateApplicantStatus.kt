/*
 * Posts an applicant status update and publishes the parsed reply to the service's model on the
 * main dispatcher. Transport errors and any thrown exception go to displayError and never reach
 * the model. Null or unsuccessful replies are only logged, then published like any other reply.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusRequest
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateApplicantStatus(service: OLEcomService, submitRequest: UpdateApplicantStatusRequest, url: String) {
    try {
        val payload = OLEcomService.buildRequestBody<UpdateApplicantStatusRequest>(submitRequest)
        val restResponse = service.olServiceProvider.doRequest(
            RestRequest(1, url, payload)
        )
        // Returning before parsing leaves the model holding whatever status response it had
        // before.
        if (restResponse.error) {
            service.displayError(url, restResponse.errorCode, restResponse.errorMessage)
            return
        }

        // Gson yields null for a JSON null body, and a non-String response throws
        // ClassCastException, which the catch reports with code -1.
        val response = OLEcomService.gson.fromJson(restResponse.response as String, UpdateApplicantStatusResponse::class.java) as UpdateApplicantStatusResponse?
        if (response != null) {
            // A null success flag is treated as neither failure nor success, so nothing is logged
            // for it.
            if (response.success == false) {
                ApplyTracker.logUserResponseError("submit_application", "failed")
            }
        } else {
            ApplyTracker.logUserResponseError("submit_application", "response=null")
        }

        // Null and failed replies are published as well, so observers of this status must handle
        // both.
        withContext(Dispatchers.Main) {
            service.serviceModel.setUpdateApplicationStatusResponse(response)
        }
    } catch (e: Exception) {
        service.displayError(url, -1, e.message)
    }
}
