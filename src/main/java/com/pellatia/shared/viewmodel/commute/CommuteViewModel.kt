/*
 * Fetches sound score, walk score and commute polygon data from an unauthenticated REST service,
 * building each URL by formatting a string resource read from the given Context. Each method turns
 * the raw response into an ApiResponse in the same way. A flagged error keeps the service's code,
 * a body that fails to parse or parses to null becomes an Error with code -1, and anything else
 * becomes a Success. The two suspend fetches return their data directly, using an empty list or
 * null on failure. The polygon request runs inside launchViewModelTaskIO and reports to its
 * handler on the main dispatcher.
 */
package com.pellatia.shared.viewmodel.commute

import android.content.Context
import com.android.volley.Request
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RestRequest
import com.pellatia.shared.R
import com.pellatia.shared.models.listing.ListingSoundScore
import com.pellatia.shared.models.listing.ListingSoundScoreResponse
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.search.save.CommutePolygon
import com.pellatia.shared.models.walkscore.ListingWalkScore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel class for retrieving data related to commutes
 *
 */
class CommuteViewModel(val context: Context) : BaseViewModel() {

    suspend fun fetchSoundScoreData(longitude: Double?, latitude: Double?): List<ListingSoundScore> {
        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).doRequest(
            RestRequest(
                Request.Method.GET, String.format(
                    context.getString(R.string.url_profile_sound_score),
                    "YOUR_ACCESS_TOKEN", latitude, longitude
                ), null, null
            )
        )

        // response.error picks the branch. On the success side the body is parsed into
        // ListingSoundScoreResponse, and a thrown parse exception and a null parse result both map
        // to code -1, so the code alone cannot tell them apart.
        val returnedResponse = when (response.error) {
            true -> ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            false -> {
                try {
                    val fromJson = Repository.gson.fromJson(
                        response.response,
                        ListingSoundScoreResponse::class.java
                    )
                    // Gson returns null rather than throwing for an empty body, which is why null
                    // is checked apart from the catch below.
                    if (fromJson == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(fromJson)
                    }
                } catch (ex: Exception) {
                    ApiResponse.Error(-1, ex)
                }
            }
        }

        // The Success payload is cast back to ListingSoundScoreResponse, and failures are only
        // logged. The value is then filtered by status: a response with status "OK" and a null
        // result yields an empty list, and any other status also yields an empty list, so this
        // method never returns null.
        val soundScoreResponse = when (returnedResponse) {
            // For the sound data lookup, return the sound score data if the lookup was successful and
            // return null if the lookup failed.
            is ApiResponse.Success -> returnedResponse.response?.let { it as ListingSoundScoreResponse }
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "soundScore request failed")
                null
            }
        }

        // Get the sound score data.
        return if (soundScoreResponse != null && soundScoreResponse.status == "OK") soundScoreResponse.result ?: emptyList()
        else emptyList()
    }

    /**
     * Uses the same parse-and-map sequence as the sound lookup, but the listing key is the only
     * URL argument and failure is reported as null instead of an empty list.
     */
    suspend fun fetchWalkScoreData(listingKey: String): ListingWalkScore? {
        val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).doRequest(
            RestRequest(
                Request.Method.GET, String.format(
                    context.getString(R.string.url_profile_walk_score), listingKey
                ), null, null
            )
        )

        // The inner when builds the ApiResponse and the outer when unwraps it at once, so a
        // service error and a parse failure both end in the logged null branch.
        return when (val returnedResponse = when (response.error) {
            true -> ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            false -> {
                try {
                    val fromJson = Repository.gson.fromJson(
                        response.response,
                        ListingWalkScore::class.java
                    )
                    if (fromJson == null) {
                        ApiResponse.Error(
                            -1,
                            Exception("Gson returned null result")
                        )
                    } else {
                        ApiResponse.Success(fromJson)
                    }
                } catch (ex: Exception) {
                    ApiResponse.Error(-1, ex)
                }
            }
        }) {
            is ApiResponse.Success -> {
                // For the walk score data lookup, return the walk score data if the lookup was
                // successful and return null if the lookup failed.
                returnedResponse.response?.let { it as ListingWalkScore }
            }
            is ApiResponse.Error -> {
                LoggingUtility.d("BaseViewModel", "walkScore request failed")
                null
            }
        }
    }

    /**
     * Makes a request to retrieve the polygon data to be displayed on the map to represent the
     * specified commute times and commute modality.
     *
     * @param request The [CommuteCriteria] selected by user
     * @param handler The [IResponseHandler] that will handle the endpoint response.
     */
    fun getCommutePolygon(request: CommuteCriteria, handler: IResponseHandler<CommutePolygon>) {
        // The request, parsing and mapping all run inside this block, and getCommutePolygon
        // returns before the handler is called.
        launchViewModelTaskIO {
            // The URL takes travel time, origin latitude, origin longitude, travel mode and the
            // rush-hour flag in that order, with the flag formatted as the text "true" or "false".
            val response = Repository.getRestService(Repository.ServiceType.PDS_UNAUTHENTICATED).doRequest(
                RestRequest(
                    Request.Method.GET, String.format(
                        context.getString(R.string.url_commute_polygon),
                        request.travelTime,
                        request.originLatitude,
                        request.originLongitude,
                        request.travelMode,
                        request.isIncludeRushHour.toString()
                    ), null, null
                )
            )

            val returnedResponse = when (response.error) {
                true -> ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                false -> {
                    try {
                        val fromJson = Repository.gson.fromJson(response.response, CommutePolygon::class.java)
                        if (fromJson == null) {
                            ApiResponse.Error(-1, Exception("Gson returned null result"))
                        } else {
                            ApiResponse.Success(fromJson)
                        }
                    } catch (ex: Exception) {
                        ApiResponse.Error(-1, ex)
                    }
                }
            }

            // Handler callbacks run on Dispatchers.Main, after the request and parsing above have
            // finished.
            withContext(Dispatchers.Main) {
                when (returnedResponse) {
                    is ApiResponse.Success -> {
                        // A null payload calls neither handler method, and the safe cast passes
                        // null to handleResponse if the payload is not a CommutePolygon. On error
                        // the status code is forwarded unchanged, so a parse failure reaches
                        // handleError with -1.
                        returnedResponse.response?.let { polygon ->
                            handler.handleResponse(polygon as? CommutePolygon)
                        }
                    }
                    is ApiResponse.Error -> handler.handleError(
                        returnedResponse.statusCode,
                        java.lang.Exception(returnedResponse.error)
                    )
                }
            }
        }
    }

    /**
     * Declared const, so the tag is a compile-time string reachable as
     * CommuteViewModel.GET_COMMUTE_POLYGON_TAG without an instance.
     */
    companion object {
        /**
         * Tag identifying the commute polygon request.
         */
        const val GET_COMMUTE_POLYGON_TAG = "getCommutePolygon"
    }
}
