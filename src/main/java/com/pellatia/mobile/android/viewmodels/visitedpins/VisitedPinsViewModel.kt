/*
 * Keeps a local cache of listing keys for pins the user has viewed and merges the server's list
 * into it. create and deleteAll write through visitedPinsDAO inside launchViewModelTaskIO.
 * selectAll reads the DAO directly on the caller's thread. syncVisitedPins fetches the server's
 * keys with an authenticated GET and stores each one with the key as both cache key and value. It
 * returns the whole local list whether the fetch succeeded or failed.
 */
package com.pellatia.mobile.android.viewmodels.visitedpins

import android.content.Context

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.db.AppDatabase
import com.pellatia.mobile.android.models.visited.VisitedPinsGetResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.dao.CacheDAO
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest

class VisitedPinsViewModel(val context: Context) : BaseViewModel() {

    /**
     * Obtained from AppDatabase once, when the view model is constructed; every method below reads
     * or writes through this DAO.
     */
    private val visitedPinsDAO: CacheDAO = AppDatabase.getVisitedDao(context)

    companion object {
        const val GET_VISITED_PINS_TAG = "getVisitedPins"
    }

    // Fetches the keys of the viewed pins from the server (GET request, method 0)
    private suspend fun fetchVisitedPinsResponse(): ApiResponse {
        val repository = Repository
        val serviceType = Repository.ServiceType.PDS_AUTHENTICATED
        val urlStr = context.getString(R.string.url_viewed_pins)
        val restService = repository.getRestService(serviceType)
        val restRequest = RestRequest(0, urlStr, null, null)
        val resp = restService.doRequest(restRequest)

        // A failed request returns before any parsing and keeps the server's error code.
        if (resp.error) {
            return ApiResponse.Error(resp.errorCode, Exception(resp.errorMessage))
        }

        val data = try {
            repository.gson.fromJson(resp.response as String, VisitedPinsGetResponse::class.java)
        } catch (ex: Exception) {
            return ApiResponse.Error(-1, ex)
        }

        // Gson yields null for an empty body, which is reported as an error rather than a Success.
        return if (data == null) {
            ApiResponse.Error(-1, Exception("Gson returned null result"))
        } else {
            ApiResponse.Success(data)
        }
    }

    fun create(listingKey: String) {
        launchViewModelTaskIO {
            // The listing key is stored as both the cache key and its value, the same shape
            // syncVisitedPins writes.
            visitedPinsDAO.put(listingKey, listingKey)
        }
    }

    fun deleteAll() {
        launchViewModelTaskIO {
            visitedPinsDAO.deleteAll()
        }
    }

    fun selectAll(): List<String> {
        // Runs synchronously on the calling thread, unlike create and deleteAll.
        return visitedPinsDAO.getAll()
    }

    suspend fun syncVisitedPins(): List<String> {
        val result = fetchVisitedPinsResponse()
        if (result is ApiResponse.Success) {
            val visitedPins = result.response as VisitedPinsGetResponse?
            if (visitedPins != null) {
                val listingsKeys = visitedPins.keys
                // A missing or empty server list leaves the cache untouched and returns what is
                // already stored.
                if (listingsKeys.isNullOrEmpty()) return visitedPinsDAO.getAll()
                for (key in listingsKeys!!) {
                    // Local keys absent from the server list are never removed here; server keys
                    // are only added.
                    visitedPinsDAO.put(key!!, key)
                }
            }
        } else if (result is ApiResponse.Error) {
            val status = result.statusCode
            val msg = result.error
            // Errors are only logged, with status and message joined without a separator; 401 with
            // message "Unauthorized" logs as "Error code = 401Unauthorized".
            LoggingUtility.d(GET_VISITED_PINS_TAG, "Error code = $status${msg?.localizedMessage}")
        }
        // Reached after a merge, a null body or an error, so callers always receive the cached
        // list.
        return visitedPinsDAO.getAll()
    }
}
