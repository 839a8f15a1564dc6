/*
 * Posts an address validation request and passes the parsed result to serviceModel on the main
 * dispatcher. The body comes from OLEcomService.buildRequestBody, the call goes through
 * olServiceProvider.doRequest, and each outcome is logged with ApplyTracker; thrown exceptions go
 * to displayError with code -1.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OLEcomService.validateAddress(request: AddressValidationRequest, url: String) {
    try {
        val requestBody = OLEcomService.buildRequestBody(request)
        // Request type 1 is a POST
        val postRequest = RestRequest(1, url, requestBody)
        var addressValidationResponse: AddressValidationResponse?
        val response = olServiceProvider.doRequest(postRequest)
        // On a transport error, the model receives null instead of a parsed response.
        if (response.error) {
            ApplyTracker.logUserResponseError("networkErrorCode", response.errorCode.toString())
            serviceModel.setAddressValidationResponse(null)
            return
        }
        addressValidationResponse = OLEcomService.gson.fromJson(response.response as String, AddressValidationResponse::class.java)
        if (addressValidationResponse != null) {
            // A status other than 1 is only logged. The response is still published below, so
            // consumers of the model must check status themselves.
            if (addressValidationResponse.status != 1) {
                ApplyTracker.logUserResponseError("address_validation", "failed")
            }
        } else {
            ApplyTracker.logUserResponseError("address_validation", "response=null")
        }
        withContext(Dispatchers.Main) {
            serviceModel.setAddressValidationResponse(addressValidationResponse)
        }
    } catch (e: Exception) {
        displayError(url, -1, e.message)
    }
}
