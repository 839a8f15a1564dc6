/*
 * Fetches type-ahead suggestions from two REST endpoints, one for multi-family search and one for
 * places, both through the unauthenticated service type. Each suspend fetch encodes the request
 * with Repository.gson, sends it, and parses the reply into an ApiResponse that is either Success
 * or Error. The callback wrappers run a fetch inside launchViewModelTaskIO, turn any error into
 * null, and report to an IResponseHandler on the main dispatcher. getTypeAheadByReverseGeoData
 * builds a "city, state" query, picks the first matching item, and publishes it through LiveData
 * instead of a callback.
 */
package com.pellatia.mobile.android.viewmodels.typeahead

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Context is used only to look up endpoint URLs from string resources, so the only per-request
 * state this view model keeps is the LiveData below.
 */
class TypeAheadViewModel(val context: Context) : BaseViewModel() {

    /**
     * Returns Error with code -1 for any local failure (encoding, parsing or a null parse result)
     * and the service's own errorCode when the request fails, so callers can tell the two apart
     * only by that code.
     */
    private suspend fun getSearchSuggestionsForPlaces(request: PlacesTypeAheadRequest): ApiResponse {

        // Service Type - Get from Static repository
        val serviceType = Repository.ServiceType.PDS_UNAUTHENTICATED

        // Endpoint
        val endpoint = context.getString(R.string.url_type_ahead_places)

        // REST Service
        val restService = Repository.getRestService(serviceType)

        // Request
        val json: String = try {
            // An exception thrown while encoding returns from the whole function, not just from
            // the try expression.
            Repository.gson.toJson(request, PlacesTypeAheadRequest::class.java)
        } catch (ex: Exception) {
            return ApiResponse.Error(-1, ex)
        }

        // Request
        if (json.isEmpty()) return ApiResponse.Error(-1, Exception("Could not encode request"))
        val restRequest = RestRequest(1, endpoint, json, null)

        // Response
        val restResponse: RestResponse<String> = restService.doRequest(restRequest, null)
        // A failed request never reaches Gson, and the service's message is wrapped in a new
        // Exception so callers always receive a Throwable.
        return if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            val placesTypeAheadResponse: PlacesTypeAheadResponse? = try {
                // If the response is null or not a String, the cast throws inside the try and
                // becomes an Error with code -1.
                Repository.gson.fromJson(restResponse.response as String, PlacesTypeAheadResponse::class.java)
            } catch (ex: Exception) {
                return ApiResponse.Error(-1, ex)
            }
            // Gson's fromJson returns null for an empty body, so this check catches an empty reply
            // that did not throw.
            if (placesTypeAheadResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(placesTypeAheadResponse)
            }
        }
    }

    /**
     * Follows the same steps as the places fetch but uses the url_type_ahead endpoint and the
     * MultiFamily types, and is public so code already in a coroutine can get the raw ApiResponse
     * with its error code.
     */
    suspend fun getSearchSuggestions(request: MultiFamilyTypeAheadRequest): ApiResponse {

        // Service Type - Get from Static repository
        val serviceType = Repository.ServiceType.PDS_UNAUTHENTICATED

        // Endpoint
        val endpoint = context.getString(R.string.url_type_ahead)

        // REST Service
        val restService = Repository.getRestService(serviceType)

        // Request
        val json: String = try {
            Repository.gson.toJson(request, MultiFamilyTypeAheadRequest::class.java)
        } catch (ex: Exception) {
            return ApiResponse.Error(-1, ex)
        }

        // Request
        if (json.isEmpty()) return ApiResponse.Error(-1, Exception("Could not encode request"))
        val restRequest = RestRequest(1, endpoint, json, null)

        // Response
        val restResponse: RestResponse<String> = restService.doRequest(restRequest, null)
        return if (restResponse.error) {
            ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
        } else {
            val multiFamilyTypeAheadResponse: MultiFamilyTypeAheadResponse? = try {
                Repository.gson.fromJson(restResponse.response as String, MultiFamilyTypeAheadResponse::class.java)
            } catch (ex: Exception) {
                return ApiResponse.Error(-1, ex)
            }
            if (multiFamilyTypeAheadResponse == null) {
                ApiResponse.Error(-1, Exception("Gson returned null result"))
            } else {
                ApiResponse.Success(multiFamilyTypeAheadResponse)
            }
        }
    }

    // Get Search Suggestions
    fun getSearchSuggestions(request: MultiFamilyTypeAheadRequest, onResponse: IResponseHandler<MultiFamilyTypeAheadResponse>) {
        // Because only one argument is passed here, this call resolves to the suspend overload of
        // the same name.
        launchViewModelTaskIO {

            // Get Response
            val result: ApiResponse = getSearchSuggestions(request)

            // Process Response
            val searchresponse = when (result) {
                is ApiResponse.Success -> if (result.response != null) result.response as MultiFamilyTypeAheadResponse else null
                is ApiResponse.Error -> {
                    // Service errors and local parse failures both end here and are logged the
                    // same way, so the detail held in the Error is dropped.
                    LoggingUtility.d("BaseViewModel", "No suggestion found")
                    null
                }
            }

            // Get back to UI Thread
            withContext(Dispatchers.Main) {
                // The handler is called once per request on Dispatchers.Main, and every failure
                // arrives with code 0 whatever the original code was.
                if (null != searchresponse) {
                    onResponse.handleResponse(searchresponse)
                } else onResponse.handleError(0, Exception("No suggestion found"))
            }
        }
    }

    // Get Search Suggestions
    fun getSearchSuggestionsForPlaces(request: PlacesTypeAheadRequest, onResponse: IResponseHandler<PlacesTypeAheadResponse>) {
        // Mirrors the multi-family wrapper; only the endpoint, response type and log and error
        // text differ.
        launchViewModelTaskIO {

            // Get Response
            val result: ApiResponse = getSearchSuggestionsForPlaces(request)

            // Process Response
            val searchresponse = when (result) {
                is ApiResponse.Success -> if (result.response != null) result.response as PlacesTypeAheadResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No places suggestion found")
                    null
                }
            }

            // Get back to UI Thread
            withContext(Dispatchers.Main) {
                if (null != searchresponse) {
                    onResponse.handleResponse(searchresponse)
                } else onResponse.handleError(0, Exception("No places suggestion found"))
            }
        }
    }


    companion object {
        /**
         * Sent as the request's use field by getTypeAheadByReverseGeoData.
         */
        const val SEARCH_USE = 1
        const val SEARCH_SUGGESTION_TAG = "getSearchSuggestion"
        const val SEARCH_SUGGESTION_FOR_PLACES_TAG = "getSearchSuggestionForPlaces"
        /**
         * Caps the suggestions requested for the reverse-geo lookup, so a match beyond the
         * returned items is never seen.
         */
        const val MAX_ITEMS = 40
    }

    /**
     * Only getTypeAheadByReverseGeoData writes this holder, and observers get the read-only view
     * below.
     */
    private val _typeAheadItemByCityAndStateLiveData = MutableLiveData<MultiFamilyTypeAheadResponseItem>()
    val typeAheadItemByCityAndStateLiveData: LiveData<MultiFamilyTypeAheadResponseItem> = _typeAheadItemByCityAndStateLiveData

    fun getTypeAheadByReverseGeoData(cityName: String, stateCode: String) {
        val typeAheadRequest = MultiFamilyTypeAheadRequest()
        // For example, cityName "Springfield" and stateCode "IL" give the query "Springfield, IL",
        // the same text the matcher later requires as a prefix.
        typeAheadRequest.search = "$cityName, $stateCode"
        typeAheadRequest.maxItems = MAX_ITEMS
        typeAheadRequest.use = SEARCH_USE

        // Calls the suspend fetch directly rather than the callback wrapper, so the result is
        // handled here and no IResponseHandler is involved.
        launchViewModelTaskIO {

            // Get Response
            val result: ApiResponse = getSearchSuggestions(typeAheadRequest)
            // Process Response
            val multiFamilyTypeAheadResponse = when (result) {
                is ApiResponse.Success -> if (result.response != null) result.response as MultiFamilyTypeAheadResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No suggestion found")
                    null
                }
            }
            // Logs the text null when the response or its items list is missing.
            LoggingUtility.d("viewmodel", "multiFamilyTypeAheadResponse for city and state is " + multiFamilyTypeAheadResponse?.items.toString())
            var  typeAheadItem: MultiFamilyTypeAheadResponseItem? = null
            if(multiFamilyTypeAheadResponse != null) {
                multiFamilyTypeAheadResponse.items?.let { it ->
                    for (item in it) {
                        // A case-insensitive prefix test where the first match wins and stops the
                        // loop: with the query "Springfield, IL", the description "springfield, il
                        // 62701" matches, but "Springfield, MO" and "West Springfield, IL" do not.
                        if (item.description.startsWith("$cityName, $stateCode", true)) {
                            typeAheadItem = item
                            break
                        }
                    }
                }
            }

            // postValue is used because this runs inside the background task; it posts null when
            // the request failed, items was null or nothing matched, so observers must handle
            // null.
            _typeAheadItemByCityAndStateLiveData.postValue(typeAheadItem)
        }
    }
}
