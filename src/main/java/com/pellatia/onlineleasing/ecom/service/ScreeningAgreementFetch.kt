/*
 * Fetches a screening agreement as plain text with no request body and parses it as a
 * DocsResponse. It then hands the result to the service model on the main thread. A transport
 * error stores an empty DocsResponse instead, and exceptions go to displayError.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.DocsResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OLEcomService.fetchScreeningAgreement(url: String) {
    try {
        val restRequest = RestRequest(0, url, null)
        val response = olServiceProvider.doPlainText(restRequest)

        // On a transport error the model receives a default DocsResponse, so observers still get a
        // value.
        if (response.error) {
            serviceModel.setDocResponse(DocsResponse())
            return
        }

        val parsedDoc = OLEcomService.gson.fromJson(
            response.response as String,
            DocsResponse::class.java
        )

        // A null parse, as from empty text, is logged as a failed screening agreement fetch.
        if (parsedDoc == null) {
            ApplyTracker.logUserResponseError(
                "get_screening_agreement",
                "failed"
            )
        }

        withContext(Dispatchers.Main) {
            updateScreeningAgreementDoc(parsedDoc!!)
        }
    } catch (e: Exception) {
        // Exceptions are reported with code -1 and the exception message.
        displayError(url, -1, e.message)
    }
}
