/*
 * Posts a payment confirmation and records its success value with ApplyTracker. It then passes the
 * parsed response to the service model on the main thread. Transport errors and exceptions go to
 * displayError, and the model is not updated.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OLEcomService.paymentConfirm(
    paymentConfirmRequest: PaymentConfirmRequest,
    url: String
) {
    try {
        val bodyRequest = OLEcomService.buildRequestBody(paymentConfirmRequest)
        val restRequest = RestRequest(1, url, bodyRequest)

        val response = olServiceProvider.doRequest(restRequest)

        // A transport error is shown and the function returns, so the model keeps its previous
        // payment response.
        if (response.error) {
            displayError(url, response.errorCode, response.errorMessage)
            return
        }

        // Gson returns null for empty text, and the branch below handles that case.
        val parsed = OLEcomService.gson.fromJson(
            response.response as String,
            PaymentConfirmResponse::class.java
        )

        if (parsed != null) {
            // The success value is stored as text, both in the apply model and in the logged
            // response.
            ApplyTracker.applyModel.confirmPaymentSuccess = parsed.success.toString()
            ApplyTracker.logUserResponse(
                "payment_confirm",
                parsed.success.toString()
            )
        } else {
            ApplyTracker.logUserResponseError(
                "payment_confirm",
                "null response"
            )
        }

        // A null parse is still forwarded, so in that case the model receives null.
        withContext(Dispatchers.Main) {
            updatePaymentConfirmResponse(parsed)
        }
    } catch (e: Exception) {
        // Exceptions, including parse failures, are reported with code -1 and the exception
        // message.
        displayError(url, -1, e.message)
    }
}
