/*
 * Posts the file-token request to url, parses the reply for a file JWT, then pairs that JWT with
 * the request's applicantMediaKey for getDecryptFile and publishes the resulting bytes through
 * serviceModel.setDecryptFile on the main dispatcher. An error response publishes null at once,
 * and a reply that parses to null is logged and also ends with null being published.
 */
package com.pellatia.onlineleasing.ecom.service

import com.android.volley.Request
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.DecryptDataRequest
import com.pellatia.onlineleasing.myapplications.models.DecryptJwtFileTokenRequest
import com.pellatia.onlineleasing.myapplications.models.DecryptedJwtFileResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * First the file data/document data token is decrypted.
 * Then a call is made to server again with the file data/document data token and the actual data is received.
 */

suspend fun OLEcomService.decryptFileData(request: DecryptJwtFileTokenRequest, url: String?) {
    try {

        val requestBody = OLEcomService.buildRequestBody(request)

        val restRequest = RestRequest(
            Request.Method.POST,
            url,
            requestBody
        )

        val response = olServiceProvider.doRequest(restRequest)

        if (response.error) {
            // Returns before parsing or calling getDecryptFile, so observers get the same null as
            // for a reply that parses to null.
            serviceModel.setDecryptFile(null)
            return
        }

        val decryptedResponse = OLEcomService.gson.fromJson<DecryptedJwtFileResponse>(
            response.response,
            DecryptedJwtFileResponse::class.java
        )
        var decryptFileResponse:ByteArray?=null
        if (decryptedResponse == null) {
            ApplyTracker.logUserResponseError("decrypt_file_jwt", "failed")
        }else{
            val encryptDataRequest = DecryptDataRequest(
                token = request.applicantMediaKey, accessJwt = decryptedResponse.fileJwtToken!!)
            // Whatever getDecryptFile returns is published unchanged, null included.
            decryptFileResponse =  getDecryptFile(encryptDataRequest)

        }

        withContext(Dispatchers.Main) {
            serviceModel.setDecryptFile(decryptFileResponse)
        }



    } catch (ex: Exception) {
        // Nothing is published to serviceModel on an exception, and the error is shown, with code
        // -1, only when url is non-null.
        url?.let {
            displayError(it, -1, ex.message)
        }
    }
}
