/*
 * Posts a similar-listings search for one listing key and hands the parsed result to a
 * caller-supplied handler. getSimilarApts does its work inside launchViewModelTaskIO. It builds
 * the URL from a string resource and serializes the request with the repository's Gson. It then
 * sends the request through the unauthenticated REST service and turns every failure into an
 * ApiResponse.Error. Only after that does it switch to Dispatchers.Main to call the handler.
 */
package com.pellatia.mobile.android.viewmodels.similarapartments

import android.content.Context

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.listing.similar.ListingSearchSimilarResponse
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimilarApartmentsViewModel (val context: Context): BaseViewModel() {

    companion object {
        const val GET_SIMILAR_APTS_TAG = "getSimilarApt"
    }


    fun getSimilarApts(listingKey: String, request: ListingSearchRequest, handler: IResponseHandler<ListingSearchSimilarResponse?>) {
        launchViewModelTaskIO {

            // The run block yields exactly one ApiResponse. Each return@run leaves it early with
            // an Error, so serialization and parsing exceptions never escape the coroutine.
            val result: ApiResponse = run {

                val repository = Repository
                val serviceType = Repository.ServiceType.PDS_UNAUTHENTICATED
                val urlBase = context.getString(R.string.url_profile_similar_apartments)
                // The resource is used as a format pattern with the listing key as its only
                // argument. If the pattern has no placeholder, the key is dropped without any
                // error.
                val urlStr = String.format(urlBase, listingKey)
                val restService = repository.getRestService(serviceType)

                // convert the request object to a JSON string for the request
                val searchRequestStr = try {
                    repository.gson.toJson(request, ListingSearchRequest::class.java)
                }
                catch(ex: Exception) {
                    // -1 is used for failures raised locally rather than a status code returned by
                    // the server.
                    return@run ApiResponse.Error(-1, ex)
                }

                // An empty JSON string is treated as an encoding failure, and no request is sent.
                if (searchRequestStr.isNotEmpty()) {

                    // build the POST request (method 1)
                    val restRequest = RestRequest(1, urlStr, searchRequestStr, null)

                    // send the request
                    val response = restService.doRequest(restRequest, null)
                    // A server-side failure keeps the response's own error code and message.
                    if (response.error) {
                        ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                    } else {

                        // deserialize the data object
                        val data = try {repository.gson.fromJson(response.response as String, ListingSearchSimilarResponse::class.java)}
                        catch(ex: Exception) {
                            return@run ApiResponse.Error(-1, ex)
                        }

                        // Gson returns null for an empty body, so that case is reported as an
                        // error instead of a Success without data.
                        if (data == null) {
                            ApiResponse.Error(-1, Exception("Gson returned null result"))
                        }
                        else {
                            ApiResponse.Success(data)
                        }
                    }
                }
                else {
                    ApiResponse.Error(-1, Exception("Could not encode request"))
                }
            }

            // Handler callbacks run on the main thread, so they can update UI state directly.
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResponse.Success -> {
                        val responseItem = result.response
                        // A Success whose response is null calls neither handler method, so the
                        // caller receives no callback at all.
                        if (responseItem!= null) { handler.handleResponse(responseItem as? ListingSearchSimilarResponse) }
                    }
                    is ApiResponse.Error -> handler.handleError(result.statusCode, Exception(result.error))
                }
            }
        }
    }
}
