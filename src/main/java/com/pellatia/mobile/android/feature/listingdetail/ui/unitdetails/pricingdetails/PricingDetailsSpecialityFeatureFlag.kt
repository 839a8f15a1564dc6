/*
 * Fetches a PMC's "dynamicleadform" feature from the apartment service. It encodes the request
 * with the shared Repository Gson, posts it, and decodes the reply into PmcFeaturesResponse.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.network.RestService
import com.pellatia.shared.models.pmc.feature.GetPmcFeatureRequest
import com.pellatia.shared.models.pmc.feature.PmcFeaturesResponse

// Encoding, service and decoding failures all end in a null result.
internal suspend fun PricingDetailsViewModel.fetchSpecialityFeatureFlag(id: Int): PmcFeaturesResponse? {
    // The feature type is fixed, so only the PMC id changes from one call to the next.
    val request = GetPmcFeatureRequest(
        pmcId = id,
        featureType = "dynamicleadform",
    )
    val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
    @Suppress("TooGenericExceptionCaught")
    val requestJson = try {
        Repository.gson.toJson(request, GetPmcFeatureRequest::class.java)
    } catch (e: Exception) {
        return null
    }
    // A null or empty encoding skips the network call.
    if (requestJson != null && requestJson.isNotEmpty()) {
        val restRequest = RestRequest(
            RestService.RequestMethod.POST,
            "routes/mkt/native/v1/mkt/pmc/feature/get",
            requestJson,
            null,
        )
        val restResponse = restService.doRequest(restRequest, null)
        // Only a response not flagged as an error is parsed, and a flagged one gives null at once.
        return if (!restResponse.error) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // A body that is not a String makes this cast throw, and the catch below turns
                // that into null.
                val response = restResponse.response as String
                Repository.gson.fromJson(response, PmcFeaturesResponse::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    } else {
        return null
    }
}
