/*
 * Sends a consent-and-sign request and hands the parsed reply to setConsentSignStatus on the main
 * dispatcher. Transport errors and any thrown exception are reported through displayError with the
 * given url, and the model is left untouched.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateConsentSign(service: OLEcomService, updateConsentSignRequest:UpdateConsentSignRequest, url:String) {
    try {
        // The payload comes from a fresh request built only from listingKey, unitKey and
        // consentSign.
        val payload = OLEcomService.buildRequestBody<UpdateConsentSignRequest>(UpdateConsentSignRequest(updateConsentSignRequest.listingKey,updateConsentSignRequest.unitKey,updateConsentSignRequest.consentSign))
        val restResponse= service.olServiceProvider.doRequest(
                RestRequest(1, url, payload)
        )
        if (restResponse.error) {
            service.displayError(url, restResponse.errorCode, restResponse.errorMessage)
            return
        }
        val response = OLEcomService.gson.fromJson(restResponse.response as String, UpdateConsentSignResponse::class.java) as UpdateConsentSignResponse?

        if (response == null) {
            // Only a null reply is logged; a non-null reply is passed on without its contents
            // being checked.
            ApplyTracker.logUserResponseError("update_consent_sign", "failed")
        }

        withContext(Dispatchers.Main) {
            // A null reply makes setConsentSignStatus throw, and that exception reaches the catch
            // as error code -1.
            setConsentSignStatus(service,response)
        }

    } catch (e:Exception){
        service.displayError(url, -1, e.message)
    }
}
