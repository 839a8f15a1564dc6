/*
 * Builds every request URL from a string resource and sends it through the authenticated service
 * type. The list goes through the store under the fixed key "savedSearches". The single fetch and
 * the delete run a blocking coroutine request inside an Rx callable on the IO scheduler. Both turn
 * an error response into an HttpException through failure.
 */
package com.pellatia.mobile.android.feature.savedsearch

import android.content.Context
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import unnamed.RemoteStore

/**
 * The signed-in user's saved searches on the server: the list (kept in the remote store, so the
 * last list shows when the server cannot be reached), one saved search, and deleting one. Answers
 * arrive on the main thread; a failed call fails with an HttpException carrying its status.
 */
class SavedSearchRepository(private val context: Context, private val store: RemoteStore<String, SavedSearchesResponse>) {

    fun getSavedSearches(): Observable<SavedSearchesResponse> =
        store.fetch("savedSearches", Repository.ServiceType.PDS_AUTHENTICATED,
            RestRequest(RestService.RequestMethod.GET, context.getString(R.string.url_saved_searches_get), null, null), SavedSearchesResponse::class.java)

    fun getSavedSearch(savedSearchKey: String): Single<SavedSearchSummary> = Single.fromCallable {
        val url = context.getString(R.string.url_saved_search_get, savedSearchKey)
        // runBlocking holds the calling thread until the suspend request returns; subscribeOn
        // below makes that an IO thread rather than the subscriber's.
        when (val response = runBlocking { Repository.request(Repository.ServiceType.PDS_AUTHENTICATED, url, null, SavedSearchSummary::class.java) }) {
            is ApiResponse.Success -> response.response as SavedSearchSummary
            is ApiResponse.Error -> throw failure(response)
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun deleteSavedSearch(savedSearchKey: String): Observable<Boolean> = Observable.fromCallable {
        val url = context.getString(R.string.url_saved_search_delete, savedSearchKey)
        // Any success gives true; nothing from the delete response's body is read.
        when (val response = runBlocking { Repository.deleteRestCall(Repository.ServiceType.PDS_AUTHENTICATED, url) }) {
            is ApiResponse.Success -> true
            is ApiResponse.Error -> throw failure(response)
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Response.error rejects codes under 400, so any lower status becomes 500: 404 stays 404,
     * while 200 or 0 become 500. A missing error message gives an empty body.
     */
    private fun failure(error: ApiResponse.Error) = HttpException(Response.error<Any>(
        if (error.statusCode >= 400) error.statusCode else 500, (error.error?.message ?: "").toResponseBody(null)))
}
