/*
 * Fetches the fee disclaimer text for a property and posts it to the view model's disclaimer live
 * data. The request combines the given id with the listing's country code and state, either of
 * which may be null. It is serialised with Gson, posted to the apartment service, and the reply is
 * parsed. Each failure is turned into an ApiResponse.Error inside the run block, so there is one
 * place that decides what happens next.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.pmc.disclaimer.GetPmcDisclaimerRequest
import com.pellatia.shared.models.pmc.disclaimer.PmcDisclaimerResponse

internal suspend fun ListingDetailedProfileViewModel.fetchPropertyFeeDisclaimer(
    id: Int,
) {
    val request =
        GetPmcDisclaimerRequest(id, listingDetail?.address?.countryCode, listingDetail?.address?.state)
    val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
    // Each return@run leaves only this block and yields an Error value, so every failure path
    // reaches the check below instead of leaving the function early.
    val disclaimerResponse = run {
        val body = try {
            Repository.gson.toJson(request, GetPmcDisclaimerRequest::class.java)
        } catch (e: Exception) {
            return@run ApiResponse.Error(-1, e)
        }
        if (body.isEmpty()) {
            return@run ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        val restResponse = restService.doRequest(
            RestRequest(RestService.RequestMethod.POST, "routes/mkt/native/v1/mkt/pmc/disclaimer/get", body, null),
            null
        )
        if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            val parsed = try {
                Repository.gson.fromJson(
                    restResponse.response as String,
                    PmcDisclaimerResponse::class.java
                )
            } catch (e: Exception) {
                return@run ApiResponse.Error(-1, e)
            }
            // Gson's fromJson returns null for empty input, so an empty reply becomes an Error
            // here.
            if (parsed == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(parsed)
            }
        }
    }
    // Only success updates the live data; a failure is logged and leaves the last posted value
    // unchanged.
    if (disclaimerResponse is ApiResponse.Success) {
        val disclaimer = disclaimerResponse.response as? PmcDisclaimerResponse
        // A null disclaimerText is posted as null.
        _propertyFeeDisclaimerLiveData.postValue(disclaimer?.disclaimerText)
    } else {
        LoggingUtility.e("UnitDetailsFragment", "Error fetching property fee disclaimer config")
    }
}
