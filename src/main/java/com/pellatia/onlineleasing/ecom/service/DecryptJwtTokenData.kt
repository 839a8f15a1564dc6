/*
 * Runs the same two-step flow as the file variant, but for text data. It POSTs the
 * DecryptJwtTokenRequest to url and reads dataJwtToken from the parsed reply. It pairs that token
 * with the caller-supplied token in a DecryptDataRequest and publishes getDecryptData's string via
 * serviceModel.setDecryptData on the main dispatcher. Error responses publish null straight away.
 */
package com.pellatia.onlineleasing.ecom.service

import com.android.volley.Request
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.DecryptDataRequest
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.DecryptedJwtResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * First the data token is decrypted.
 * Then a call is made to server again with the data token and the actual data is received.
 */

suspend fun OLEcomService.decryptJwtTokenData(request: DecryptJwtTokenRequest, url: String, token:String) {
    try {

        val requestBody = OLEcomService.buildRequestBody(request)

        val restRequest = RestRequest(
            Request.Method.POST,
            url,
            requestBody
        )

        val response = olServiceProvider.doRequest(restRequest)

        if (response.error) {
            // An error response yields null without parsing the body or calling getDecryptData.
            serviceModel.setDecryptData(null)
            return
        }

        val decryptedJwtResponse = OLEcomService.gson.fromJson<DecryptedJwtResponse>(
            response.response,
            DecryptedJwtResponse::class.java
        )
        var decryptDataResponse:String?=null
        if (decryptedJwtResponse == null) {
            ApplyTracker.logUserResponseError("decrypt_data_jwt", "failed")
        }else{
            // The arguments are positional: the caller's token comes first, then the decrypted
            // dataJwtToken, the same order the file variant passes by name.
            val encryptDataRequest = DecryptDataRequest(
                token,
                decryptedJwtResponse.dataJwtToken)
            decryptDataResponse =  getDecryptData(encryptDataRequest)

        }

        withContext(Dispatchers.Main) {
            serviceModel.setDecryptData(decryptDataResponse)
        }



    } catch (ex: Exception) {
        // Because url is non-null here, every exception reaches displayError, and no value is
        // published to serviceModel.
        displayError(url, -1, ex.message)
    }
}
