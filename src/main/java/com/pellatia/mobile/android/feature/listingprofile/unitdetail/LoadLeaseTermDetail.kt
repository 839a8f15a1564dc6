/*
 * Posts a JSON lease-term request for one unit or model key to the given URL, stores the parsed
 * LeaseTermDetails in the UI state, and stores null on any handled failure. Price details are
 * initialised from the supplied fees on every path that returns normally. Encoding and parsing
 * failures become ApiResponse.Error with code -1, while transport errors keep the service's own
 * error code.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.unit.LeaseTermDetails
import com.pellatia.shared.models.listing.unit.LeaseTermRequest

internal suspend fun UnitOrModelDetailViewModel.loadLeaseTermDetail(
    key: String,
    url: String?,
    listingKey: String,
    fees: FeesAndPolicy,
) {
    // An empty key skips the request and leaves leaseTermDetails untouched.
    if (key.isEmpty()) {
        LoggingUtility.d("LeaseTermDetail", "Key is null")
        initPriceDetails(fees)
        return
    }
    val repository = Repository
    val leaseTermRequest = LeaseTermRequest(listingKey, key)
    val restService: RestService = repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED)
    // Posts the request as JSON and parses the reply into LeaseTermDetails
    val leaseTermResponse = run request@{
        val body = try {
            repository.gson.toJson(leaseTermRequest, LeaseTermRequest::class.java)
        } catch (e: Exception) {
            return@request ApiResponse.Error(-1, e)
        }
        if (body.isEmpty()) {
            return@request ApiResponse.Error(-1, Exception("Could not encode request"))
        }
        // url is nullable and is handed to RestRequest unchecked.
        val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.POST, url, body, null), null)
        if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            val result = try {
                // A response that is not a String fails the cast, and the catch turns it into an
                // Error with code -1.
                repository.gson.fromJson(restResponse.response as String, LeaseTermDetails::class.java)
            } catch (e: Exception) {
                return@request ApiResponse.Error(-1, e)
            }
            // Gson returns null for an empty body, so that case is reported as an error rather
            // than as a success.
            if (result == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(result)
            }
        }
    }
    when (val response = leaseTermResponse) {
        is ApiResponse.Success -> {
            // The safe cast stores null if the success payload is not a LeaseTermDetails.
            val details = response.response as? LeaseTermDetails
            setState { copy(leaseTermDetails = details) }
            initPriceDetails(fees)
            LoggingUtility.d("LeaseTermDetail", "lease term detail response $details")
        }
        is ApiResponse.Error -> {
            // Clearing on error removes details left from an earlier call, so old terms are not
            // shown.
            setState { copy(leaseTermDetails = null) }
            initPriceDetails(fees)
            LoggingUtility.d("LeaseTermDetail", "error im getting lease term")
        }
    }
}
