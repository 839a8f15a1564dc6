/*
 * Sends an accept-terms request as a POST and applies the parsed RenterApplication result. On
 * success, the server's personal identification is copied into the current application. The
 * userHasApplication flag is recorded in the tracker, and the result is handed to the service
 * model on the main dispatcher. Server errors and thrown exceptions both go to displayError.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Accepts terms
 * @param[applicationRequest] model of Accept Terms request
 * @param[url] webservice endpoint
 */
internal suspend fun OLEcomService.acceptTerms(
    applicationRequest: CreateApplicationRequest,
    url: String
) = try {

    val requestBody = OLEcomService.buildRequestBody(applicationRequest)
    // request type 1 is a POST
    val request = RestRequest(
        1,
        url,
        requestBody
    )
    val apiResponse: RestResponse<String> = olServiceProvider.doRequest(request)
    if (apiResponse.error) {
        displayError(url, apiResponse.errorCode, apiResponse.errorMessage)
    } else {
        val renterApplication: RenterApplication? =
            OLEcomService.gson.fromJson<RenterApplication>(apiResponse.response, RenterApplication::class.java)
        if (renterApplication != null) {
            // If there is no current application, or it has no primary applicant, the safe calls
            // skip this assignment.
            ApplicationService.getApplication()
                ?.primaryApplicant
                ?.personalIdentification = renterApplication.application.primaryApplicant.personalIdentification
            // The flag is stored as text, so true becomes "true" in the tracker model.
            ApplyTracker.applyModel.createAppUserHasApplication =
                renterApplication.application.userHasApplication.toString()
            ApplyTracker.logUserResponse(
                "userHasApplication",
                renterApplication.application.userHasApplication.toString()
            )
        } else {
            ApplyTracker.logUserResponseError("accept_terms", "response=null")
        }
        // This runs even when parsing gave null, so the model then receives null.
        withContext(Dispatchers.Main) {
            serviceModel.setRenterApplication(renterApplication)
        }
    }
} catch (ex: Exception) {
    displayError(url, -1, ex.message)
}
