/*
 * Runs a card payment in three stages. First it picks a payment method id, either a saved card's
 * id or a freshly generated token. Then it posts a create-order request to the given url, and
 * finally posts a charge request to the "payment_charge" endpoint. Each stage sets
 * ApplicationService.olState and logs its request and response through ApplyTracker. A request
 * error, an order error or a thrown exception goes to displayError with the url of the stage in
 * progress. A failed order reaches the service model through setPaymentWithNewCard, and a finished
 * charge through setPaymentChargeResponse, both on the main dispatcher.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.Steps
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.CreateIntentRequest
import com.pellatia.onlineleasing.ecom.models.CreateIntentResponse
import com.pellatia.onlineleasing.ecom.models.EcomUserInitiatorTypeId
import com.pellatia.onlineleasing.ecom.models.PaymentChargeRequest
import com.pellatia.onlineleasing.ecom.models.PaymentChargeResponse
import com.pellatia.onlineleasing.ecom.models.PaymentWithNewCard
import com.pellatia.onlineleasing.ecom.models.TransactionInitiatorTypeId
import com.pellatia.repository.includes.RestRequest
import com.stripe.android.model.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * savedCardPosition is read only when isSavedCard is true; card and publishableKey are used only
 * when it is false.
 */
suspend fun OLEcomService.generateTokenAndCreateOrderBody(
    isSavedCard: Boolean, savedCardPosition: Int, card: Card,
    publishableKey: String, applicantKey: String, saveCardForFuture: Boolean,
    listingKey: String, unitKey: String, externalId: String, url: String,
    applicantStatus: String
) {
    // nurl holds the url of the current stage, so displayError reports the create-order url until
    // the charge endpoint replaces it.
    var nurl = url
    try {
        // clear any previous error and generate a token
        OlErrorHandler.cardException = null
        OlErrorHandler.stripeError = null
        // generate the stripe token; this will set cardException or stripeError if call fails
        val paymentMethodId = if (isSavedCard) {
            // A null entry in the saved list gives a null id, which ends the flow below as "no
            // token".
            ApplicationService.paymentMethodList[savedCardPosition]?.paymentMethodId
        } else {
            generateToken(card, publishableKey)
        }

        // null or "?" is treated as "no token". Clearing paymentWithNewCard keeps observers from
        // seeing an earlier result.
        if (paymentMethodId == null || paymentMethodId == "?") {
            // no token
            ApplyTracker.logUserResponseError("paymentMethodId", "unable to generate token")
            // This call runs on the calling dispatcher, unlike the later model updates, which
            // switch to Dispatchers.Main.
            serviceModel.setPaymentWithNewCard(null)
            return
        }
        ApplyTracker.apply {
            applyModel.stripeID = paymentMethodId
            // The !! cannot fail here, because a null id already returned above.
            logUserResponse("paymentMethodId", paymentMethodId!!)
        }
        // create Order req
        val createOrderRequest = CreateIntentRequest(
            applicantKey,
            saveCardForFuture,  // saveforfuture
            paymentMethodId,
            listingKey,
            EcomUserInitiatorTypeId.OnlineLeasing.id.toString(),
            isSavedCard,  // isSavedPaymentMethod
            externalId,
            unitKey
        )
        // The state is set before the request, so it still reads CreateOrder if this request fails
        // or throws.
        ApplicationService.olState = ApplicationService.OLState.CreateOrder
        // log the request
        ApplyTracker.logUserRequest(Steps.CreateOrder, nurl)

        // build the request (1 = POST)
        val queryParm1 = RestRequest(
            1,
            url,
            OLEcomService.buildRequestBody(createOrderRequest)
        )
        val queryResponse = ecomServiceProvider.doRequest(queryParm1)
        if (queryResponse.error) {
            displayError(nurl, queryResponse.errorCode, queryResponse.errorMessage)
            return
        }
        val createOrderResponse =
            OLEcomService.gson.fromJson(queryResponse.response, CreateIntentResponse::class.java)
        if (createOrderResponse.error != null) {
            // if we have an error here, save it in OlErrorHandler for display
            OlErrorHandler.stripeError = createOrderResponse.error
            // The message is empty because the error object saved just above is left in
            // OlErrorHandler.stripeError for display.
            displayError(nurl, -3, "")
            return
        }

        ApplyTracker.applyModel.createOrderStatus = createOrderResponse.status.toString()
        ApplyTracker.applyModel.createOrderIsSuccess = createOrderResponse.isSuccess.toString()
        ApplyTracker.logUserResponse(
            "status",
            "${createOrderResponse.status} : ${createOrderResponse.isSuccess}"
        )

        val applicationClientData = ApplicationService.olApplicationClientCopy
        // Even when the order succeeded, a missing application client copy stops here after
        // logging a failure, and observers are not told.
        if (applicationClientData?.application?.application == null) {
            ApplyTracker.logUserResponseError("create_order", "failed")
            return
        }

        // save the info to view model
        val paymentWithNewCard = PaymentWithNewCard(paymentMethodId, createOrderResponse)

        // isSuccess stays null only when there is no create-intent response. A null response, a
        // false flag or a null flag all fail the check below; for example, isSuccess == null in
        // the response gives false from "== true".
        var isSuccess: Boolean? = null
        if (paymentWithNewCard.createIntentResponse != null) {
            isSuccess = (paymentWithNewCard.createIntentResponse?.isSuccess == true)
        }
        if (isSuccess == null || !isSuccess) {
            ApplyTracker.logUserResponseError("create_order", "failed")
            // A failed order is still published, so observers get the payment method id and the
            // order response with its status.
            withContext(Dispatchers.Main) {
                serviceModel.setPaymentWithNewCard(paymentWithNewCard)
            }
            return
        }

        // now complete the order
        val chargeRequest = PaymentChargeRequest(
            createOrderResponse.paymentIntentId,
            createOrderResponse.orderKey,
            applicantKey,
            null,
            null,
            TransactionInitiatorTypeId.Renter.id.toString(),
            applicantStatus
        )

        // If the key is missing, !! throws before nurl is reassigned, so the catch reports the
        // create-order url.
        nurl = endPoints["payment_charge"]!!
        ApplicationService.olState = ApplicationService.OLState.ChargeCard
        ApplyTracker.applyModel.applicantKey = applicantKey

        //log the request
        ApplyTracker.logUserRequest(Steps.PaymentCharge, nurl)

        // build request (1 = POST)
        val queryParm2 = RestRequest(
            1,
            nurl,
            OLEcomService.buildRequestBody(chargeRequest)
        )

        val pcQueryResponse = ecomServiceProvider.doRequest(queryParm2)
        if (pcQueryResponse.error) {
            displayError(nurl, pcQueryResponse.errorCode, pcQueryResponse.errorMessage)
            return
        }

        val chargeResponse = OLEcomService.gson.fromJson(
            pcQueryResponse.response,
            PaymentChargeResponse::class.java
        )
        // Gson returns null for an empty response body, and a charge with no body is logged as an
        // error rather than thrown.
        if (chargeResponse != null) {
            paymentWithNewCard.paymentChargeResponse = chargeResponse
            ApplyTracker.apply {
                applyModel.paymentChargeIsSuccess = chargeResponse.success.toString()
                logUserResponse("payment_charge", chargeResponse.success.toString())
            }
        } else {
            ApplyTracker.logUserResponseError("payment_charge", "response=null")
        }
        // tell the observers we are ready
        withContext(Dispatchers.Main) {
            // This call runs even when the charge response was null; observers then receive an
            // object whose paymentChargeResponse was never set.
            setPaymentChargeResponse(paymentWithNewCard)
        }
    } catch (e: Exception) {
        // e.message can be null, and it is passed on as is.
        displayError(nurl, -1, e.message)
        return
    }
}
