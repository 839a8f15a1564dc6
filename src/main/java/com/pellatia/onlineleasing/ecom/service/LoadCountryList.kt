/*
 * Fetches the country lookup with a GET through olServiceProvider and publishes the countries with
 * serviceModel.setCountryList. A request error or a null parse result publishes an empty list
 * instead, while a thrown exception goes to displayError and publishes nothing.
 */
package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.LookupsResponse
import com.pellatia.repository.includes.RestRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * load the country list
 */
suspend fun OLEcomService.loadCountryList(url: String) {
    try {
        // 0 = GET
        val networkRequest = RestRequest(0, url, "")
        val queryResponse = olServiceProvider.doRequest(networkRequest)
        if (queryResponse.error) {
            ApplyTracker.logUserResponseError(
                "networkErrorCode", queryResponse.errorCode.toString()
            )
            // Unlike the update below, this empty list is set on the calling dispatcher rather
            // than on Dispatchers.Main.
            serviceModel.setCountryList(listOf())
            return
        }
        val lookupsResponse = OLEcomService.gson.fromJson(queryResponse.response, LookupsResponse::class.java)

        withContext(Dispatchers.Main) {
            if (lookupsResponse != null) {
                serviceModel.setCountryList(lookupsResponse.getCountries())
            } else {
                ApplyTracker.logUserResponseError("localization_countries", "failed")
                serviceModel.setCountryList(listOf())
            }
        }
    } catch (e: Exception) {
        displayError(url, -1, e.message)
    }
}
