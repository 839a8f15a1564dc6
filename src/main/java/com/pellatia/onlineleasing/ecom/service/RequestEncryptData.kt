/*
 * Wraps a plain string in an EncryptDataRequest, POSTs it to url and publishes the parsed
 * GetEncryptDataResponse through serviceModel.setEncryptData on the main dispatcher. On a failed
 * response it publishes a GetEncryptDataResponse built from an empty string, not null, so
 * observers get a non-null object on that path.
 */
package com.pellatia.onlineleasing.ecom.service

import com.android.volley.Request
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.GetEncryptDataResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OLEcomService.requestEncryptData(data: String, url: String) {
    try {

        val request = EncryptDataRequest(data)

        val requestBody = OLEcomService.buildRequestBody(request)

        val restRequest = RestRequest(
            Request.Method.POST,
            url,
            requestBody
        )

        val response = olServiceProvider.doRequest(restRequest)

        if (response.error) {
            serviceModel.setEncryptData(GetEncryptDataResponse(""))
            return
        }

        val encryptDataResponse = OLEcomService.gson.fromJson<GetEncryptDataResponse>(
            response.response,
            GetEncryptDataResponse::class.java
        )

        if (encryptDataResponse == null) {
            ApplyTracker.logUserResponseError("encrypt_data", "failed")
        }


        withContext(Dispatchers.Main) {
            serviceModel.setEncryptData(encryptDataResponse!!)
        }


    } catch (ex: Exception) {
        // Exceptions from the request, the parsing or the publish step are reported with code -1,
        // and serviceModel is left unchanged.
        displayError(url, -1, ex.message)
    }
}
