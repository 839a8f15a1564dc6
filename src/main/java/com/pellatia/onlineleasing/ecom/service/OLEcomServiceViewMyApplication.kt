/*
 * Fetches one application by key with a GET request and passes the parsed ViewApplicationResponse
 * to serviceModel on the main dispatcher. The key is Base64-encoded and appended to the
 * view_my_application endpoint. Each outcome is logged with ApplyTracker, and errors go to
 * displayError instead of the model.
 */
package com.pellatia.onlineleasing.ecom.service

import android.util.Base64
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.Steps
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OLEcomService.viewMyApplication(key: String) {
    // NO_WRAP keeps the encoding on one line, so no line breaks enter the URL. For example, the
    // key "ab" becomes "YWI=" and is appended without escaping.
    val encodedString =
        Base64.encodeToString(
            key.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
    val customUrl = endPoints["view_my_application"].toString() + encodedString

    try {
        ApplyTracker.logUserRequest(Steps.ViewMyApplication, customUrl)
        // Request type 0 is a GET
        val getRequest = RestRequest(0, customUrl)
        val apiResponse = olServiceProvider.doRequest(getRequest)

        // Unlike validateAddress, a transport error passes the provider's own code and message to
        // displayError and leaves the model unchanged.
        if (apiResponse.error) {
            displayError(customUrl, apiResponse.errorCode, apiResponse.errorMessage)
            return
        }
        val viewMyApplicationResponse = OLEcomService.gson.fromJson<ViewApplicationResponse>(
            apiResponse.response as String,
            ViewApplicationResponse::class.java
        )
        if (viewMyApplicationResponse != null) {
            ApplyTracker.logUserResponse(
                "view_my_application",
                "success"
            )
        } else {
            ApplyTracker.logUserResponseError(
                "view_my_application",
                "response=null"
            )
        }
        // A null parse result is still published here.
        withContext(Dispatchers.Main) {
            serviceModel.setViewMyApplicationResponse(viewMyApplicationResponse)
        }
    } catch (e: Exception) {
        displayError(customUrl, -1, e.message)
    }
}
