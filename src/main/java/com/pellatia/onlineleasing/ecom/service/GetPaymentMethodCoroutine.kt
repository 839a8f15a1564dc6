/*
 * Fetches payment methods with a plain-text GET, parses the reply with Gson, and passes the result
 * to applyPaymentMethodResponse on the main dispatcher. A network error is logged and stores an
 * empty GetPaymentMethodResponse instead of showing an error, so the model still gets a value on
 * that path. Exceptions go to displayError.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.GetPaymentMethodResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getPaymentMethodCoroutine(url: String, service: OLEcomService) {
    try {
        // 0 = GET
        val r = RestRequest(0, url, null)
        val response: RestResponse<String> = service.ecomServiceProvider.doPlainText(r)
        if (response.error) {
            ApplyTracker.logUserResponseError(
                "networkErrorCode",
                response.errorCode.toString()
            )
            service.serviceModel.setPaymentMethodResponse(GetPaymentMethodResponse())
            return
        }

        val entity: GetPaymentMethodResponse? = OLEcomService.gson.fromJson(
            (response.response as String),
            GetPaymentMethodResponse::class.java
        )

        // A null result is logged here, then the !! in applyPaymentMethodResponse throws, and the
        // exception reaches the catch below.
        if (entity == null) {
            ApplyTracker.logUserResponseError("get_payment_method", "failed")
        }

        withContext(Dispatchers.Main) {
            applyPaymentMethodResponse(service, entity)
        }
    } catch (e: Exception) {
        service.displayError(url, -1, e.message)
    }
}
