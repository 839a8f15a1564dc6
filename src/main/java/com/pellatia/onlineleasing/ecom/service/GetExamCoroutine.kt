/*
 * Fetches exam data for a unit and listing with a POST, parses the JSON into a GetExamResponse,
 * and hands it to applyExamResponse on the main dispatcher. An error response and any thrown
 * exception both go to service.displayError, and the model is not updated.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.GetExamRequest
import com.pellatia.onlineleasing.ecom.models.GetExamResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getExamCoroutine(
    unitKey: String?,
    listingKey: String?,
    url: String,
    service: OLEcomService,
) {
    try {
        val getExamRequest = GetExamRequest(unitKey, listingKey)
        // If the builder returns null, the body becomes an empty string and the request is still
        // sent.
        val jsonBody: String = OLEcomService.Companion.buildRequestBody(getExamRequest) ?: ""
        // 1 = POST
        val requestData = RestRequest(1, url, jsonBody)
        val response: RestResponse<String> = service.olServiceProvider.doRequest(requestData)
        if (response.error) {
            service.displayError(url, response.errorCode, response.errorMessage)
            return
        }
        var examEntity: GetExamResponse? = OLEcomService.gson.fromJson(
            response.response,
            GetExamResponse::class.java
        )
        // A null result is only logged, and that null is still passed to the model below.
        if (examEntity == null) {
            ApplyTracker.logUserResponseError("get_exams", "response=null")
        }

        withContext(Dispatchers.Main) {
            applyExamResponse(service, examEntity)
        }
    } catch (e: Exception) {
        service.displayError(url, -1, e.message)
    }
}
