/*
 * Sends a renter application update and, when the flag asks for it, a consent-and-sign request
 * right after. The update reply is then published to the service's model on the main dispatcher.
 * The url is a shared Ref, so the caller and the error handler both see the endpoint last used.
 * The update reply is parsed before the consent call but published only after that call succeeds.
 * A transport error on the update publishes null instead.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.Steps
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.UpdateApplicationResponse
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateApplication(service: OLEcomService, renterApplication: RenterApplication, url:Ref.ObjectRef<String>, updateConsentAndSign:Boolean,
                                         updateConsentSignRequest:UpdateConsentSignRequest) {
    try {
        val payload = OLEcomService.buildRequestBody<RenterApplication>(renterApplication)
        val restResponse= service.olServiceProvider.doRequest(
            RestRequest(1, url.element, payload)
        )
        var response:UpdateApplicationResponse? = null
        if(!restResponse.error) {
            response = OLEcomService.gson.fromJson(restResponse.response as String, UpdateApplicationResponse::class.java)
            if(updateConsentAndSign){
                // The shared url now points at the consent endpoint, so later errors report it
                url.element = service.endPoints["update_consent_sign"]!!
                ApplyTracker.logUserRequest(Steps.UpdateConsentAndSign, url.element)
                val payload2 = OLEcomService.buildRequestBody<UpdateConsentSignRequest>(updateConsentSignRequest)
                var restResponse2Ec= service.olServiceProvider.doRequest(
                        RestRequest(1, url.element, payload2)
                )
                // Returning here drops the already parsed update reply, so the model receives
                // nothing from this call.
                if (restResponse2Ec.error) {
                    service.displayError(url.element, restResponse2Ec.errorCode, restResponse2Ec.errorMessage)
                    return
                }
            }

            if (response != null) {
                // A null success flag throws NullPointerException here, which the catch reports
                // with code -1.
                if (!response.success!!) {
                    ApplyTracker.logUserResponseError("update_application", "failed")
                }
            } else {
                ApplyTracker.logUserResponseError("update_application", "response=null")
            }
            withContext(Dispatchers.Main) {
                setUpdateApplicationResponse(service, response)
            }
        } else {
            // This null is set on the calling dispatcher and without displayError, unlike the
            // success path above.
            service.serviceModel.setUpdateApplicationResponse(null)
        }
    } catch (e:Exception){
        // Reports whatever url.element holds, which is the consent endpoint once it has been
        // swapped in.
        service.displayError(url.element, -1, e.message)
    }
}
