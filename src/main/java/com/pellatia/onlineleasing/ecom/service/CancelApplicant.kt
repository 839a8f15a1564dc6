/*
 * Posts a cancel-applicant request, parses the reply as an ActionResponse and publishes its
 * success flag to the service model from the main dispatcher. Server errors pass the server's code
 * to displayError, while any thrown exception passes -1 instead.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.ActionResponse
import com.pellatia.onlineleasing.ecom.models.CancelApplicantRequest
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used to cancel an Applciant
 * @param[request] model of Cancel Applicant request
 * @param[url] webservice endpoint
 */
internal suspend fun OLEcomService.cancelApplicantion(
    request: CancelApplicantRequest,
    url: String
) = try {

    val body = OLEcomService.buildRequestBody(request)
    // request type 1 is a POST
    val apiRequest = RestRequest(
        1,
        url,
        body
    )

    val apiResponse: RestResponse<String> = olServiceProvider.doRequest(apiRequest)
    if (apiResponse.error) {
        displayError(url, apiResponse.errorCode, apiResponse.errorMessage)
    } else {

        val actionResponse = OLEcomService.gson.fromJson<ActionResponse>(
            apiResponse.response,
            ActionResponse::class.java
        )
        LoggingUtility.d("TAG", " Receieved cancellation response = ${actionResponse.success}")
        // Only a successful cancellation is logged to the tracker, but a false result is still
        // published below.
        if (actionResponse.success)
            ApplyTracker.logUserResponse("cancel_applicant", "success")
        withContext(Dispatchers.Main) {
            serviceModel.actionResponse.postValue(actionResponse.success)
        }
    }
} catch (ex: Exception) {
    // Code -1 separates thrown failures, such as a failed parse, from error codes the server
    // returned.
    displayError(url, -1, ex.message)

}
