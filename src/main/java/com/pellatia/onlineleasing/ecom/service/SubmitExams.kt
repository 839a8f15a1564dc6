/*
 * Submits exam answers to the given URL and hands the parsed response to the service model on the
 * main dispatcher. Unlike renterApply, nothing from a successful response is stored in the apply
 * tracker. Failures are routed to displayError.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.SubmitExamRequest
import com.pellatia.onlineleasing.ecom.models.SubmitExamResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OLEcomService.submitExams(examRequest: SubmitExamRequest, url: String) {
    try {
        val serviceResponse: RestResponse<String> =
            olServiceProvider.doRequest(
                RestRequest(
                    1,
                    url,
                    OLEcomService.buildRequestBody(examRequest)
                )
            )

        // An error flag returns before parsing, leaving the model untouched.
        if (serviceResponse.error) {
            displayError(url, serviceResponse.errorCode, serviceResponse.errorMessage)
            return
        }

        val examResponse = OLEcomService.gson.fromJson(serviceResponse.response as String, SubmitExamResponse::class.java)
        // A null response is only logged. It is still forwarded to the model.
        if(examResponse == null) {
            ApplyTracker.logUserResponseError("exams_submit", "response=null")
        }
        withContext(Dispatchers.Main) {
            serviceModel.setSubmitExamResponse(examResponse)
        }
    } catch (e: Exception) {
        // Parse and cast failures also land here with code -1.
        displayError(url, -1, e.message)
    }
}
