/*
 * Loads, deletes, creates and replaces saved searches through the authenticated REST service and
 * publishes each outcome through LiveData. Each public action starts a background task with
 * launchViewModelTaskIO. It fills a URL template from string resources, sends a RestRequest and
 * turns the raw response into an ApiResponse, using Repository.gson to parse JSON. The outcome is
 * then posted to one of five private MutableLiveData fields, and the matching getters expose them
 * read-only. Failures in the two fetches go through postError, which picks the target LiveData by
 * the runtime type of a placeholder value.
 */
package com.pellatia.mobile.android.viewmodels.savedsearch

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.save.SavedSearchCreateRequest
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.LiveDataWrapper
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria

/**
 * The Context is used only to read URL templates from string resources.
 */
class SavedSearchViewModel(private val context: Context) : BaseViewModel() {
    /**
     * Each wrapper carries either data with a null error (success) or null data with an error set
     * (see postError).
     */
    private val _savedSearches = MutableLiveData<LiveDataWrapper<SavedSearchesResponse>>()
    private val _savedSearchSummary = MutableLiveData<LiveDataWrapper<SavedSearchSummary>>()
    private val _savedSearchList = MutableLiveData<LiveDataWrapper<List<SavedSearchSummary>>>()
    /**
     * Receives true when a delete request succeeds and false on any failure, with no error detail.
     */
    private val _isSavedSearchListDeleted = MutableLiveData<Boolean>()
    /**
     * Shared by both saveSearch and updateSaveSearch, so an observer cannot tell which call an
     * acknowledgement belongs to.
     */
    private val _saveSearchAcknowledge = MutableLiveData<RegisterUserChangeResponse>()

    companion object {
        const val SAVED_SEARCH_TAG = "saved_search_tag"
        const val GET_SAVED_SEARCHES_REQUEST = "get_saved_searches_request_tag"

        const val SAVED_SEARCH_SUMMARY_CACHE_KEY = "saved_search_summary_cache_key"
        const val GET_SAVED_SEARCHES_CACHE_KEY = "get_saved_searches_cache_key"
    }

    /**
     * Fetches one summary by key and posts it to _savedSearchSummary. The same key fills the URL
     * template and serves as the cache key for the fallback below.
     */
    fun getSavedSearchSummary(key: String){
        launchViewModelTaskIO {
            val cacheKey = key
            val baseUrl = context.getString(R.string.url_saved_search_get)
            // The key is substituted into the template's format placeholder.
            val url = String.format(baseUrl, key)
            // request type 0: plain GET without body
            val request = RestRequest(0, url, null, null)
            val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
            val response = service.doRequest(request)
            // Transport errors keep the server's error code; parse failures below use -1.
            val parsed: ApiResponse = if (response.error) {
                ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            } else {
                try {
                    // A body that is not a String throws ClassCastException, which the catch turns
                    // into Error(-1).
                    val summary = Repository.gson.fromJson(response.response as String?, SavedSearchSummary::class.java)
                    // Gson returns null for a null or empty body, so that case is reported as an
                    // error rather than posted.
                    if (summary == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(summary)
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }
            // falls back to the cached summary when the request failed
            val cachedResponse = Repository.onErrorGetFromCache(parsed, cacheKey, SavedSearchSummary::class.java)
            // Only Error and Success produce a LiveData value; the else branch just logs, so
            // observers receive nothing in that case.
            when(cachedResponse){
                is ApiResponse.Error ->{
                    // The placeholder SavedSearchSummary only steers postError to
                    // _savedSearchSummary; observers get null data and this generic message, not
                    // the original cause.
                    postError(SavedSearchSummary(), Throwable("Unable to get saved search summary"))
                }

                is ApiResponse.Success ->{
                    (cachedResponse.response as SavedSearchSummary?)?.let { saveSearchSummary ->
                        _savedSearchSummary.postValue(object : LiveDataWrapper<SavedSearchSummary>() {
                            override val data: SavedSearchSummary = saveSearchSummary
                            override val error: Throwable? = null
                        })
                    }?: run {
                        postError(SavedSearchSummary(), Throwable("Unable to get saved search summary"))
                    }
                }

                else ->{
                    LoggingUtility.d("BaseViewModel", "Get saved searche summary failed")
                }
            }
        }
    }

    /**
     * This overload has the same name as the fetch above and differs only by having no parameter;
     * it returns the stream that the fetch posts to.
     */
    fun getSavedSearchSummary(): LiveData<LiveDataWrapper<SavedSearchSummary>> {
        return _savedSearchSummary
    }

    /**
     * The value is used only for its runtime type, checked in the order shown. The List branch
     * matches List<*> because the element type is erased at runtime. A value of any other type
     * posts nothing.
     */
    private fun postError(value: Any, error: Throwable) {
        if (value is SavedSearchesResponse) {
            _savedSearches.postValue(object : LiveDataWrapper<SavedSearchesResponse>() {
                override val data: SavedSearchesResponse? = null
                override val error: Throwable = error
            })
        } else if (value is SavedSearchSummary) {
            _savedSearchSummary.postValue(object : LiveDataWrapper<SavedSearchSummary>() {
                override val data: SavedSearchSummary? = null
                override val error: Throwable = error
            })
        } else if (value is List<*> ){
            _savedSearchList.postValue(object : LiveDataWrapper<List<SavedSearchSummary>>() {
                override val data: List<SavedSearchSummary>? = null
                override val error: Throwable = error
            })
        }
    }

    /**
     * Sends a DELETE for the given key and reports only success or failure through
     * _isSavedSearchListDeleted.
     */
    fun deleteSavedSearch(key: String){
        launchViewModelTaskIO {
            val baseUrl = context.getString(R.string.url_saved_search_delete)
            val url = String.format(baseUrl, key)
            // request type 3: delete
            val request = RestRequest(3, url, null, null)
            val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
            val restResponse = service.doRequest(request)
            val apiResponse: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                // This payload is never read; only whether the result is Success or Error matters
                // below.
                ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
            }

            val response = when(apiResponse){
                is ApiResponse.Success ->{
                    true
                }
                is ApiResponse.Error ->{
                    false
                }
            }
            // postValue delivers on the main thread later, so an observer sees only the latest of
            // several quick deletes.
            _isSavedSearchListDeleted.postValue(response)
        }
    }

    fun getIsSavedSearchListDeleted(): LiveData<Boolean> {
        return _isSavedSearchListDeleted
    }

    fun getSaveSearchAcknowledge() : LiveData<RegisterUserChangeResponse> {
        return  _saveSearchAcknowledge
    }

    fun getSavedSearchList(): LiveData<LiveDataWrapper<List<SavedSearchSummary>>> {
        return _savedSearchList
    }

    fun getSavedSearches(): LiveData<LiveDataWrapper<SavedSearchesResponse>> {
        return _savedSearches
    }

    /**
     * Fetches the list of saved searches into _savedSearches. Unlike the summary fetch, there is
     * no cache fallback.
     */
    fun requestSavedSearches() {
        launchViewModelTaskIO {
            // Always requests the first page with up to 50 entries, so anything beyond 50 is never
            // loaded here.
            val url = context.getString(R.string.url_saved_searches_get) + "?pageNumber=1&pageSize=50"
            val request = RestRequest(0, url, null, null)
            val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
            val response = service.doRequest(request)
            val apiResponse: ApiResponse = if (response.error) {
                ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
            } else {
                try {
                    val searches = Repository.gson.fromJson(response.response as String?, SavedSearchesResponse::class.java)
                    if (searches == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(searches)
                    }
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }
            when(apiResponse){
                is ApiResponse.Error ->{
                    LoggingUtility.d("BaseViewModel", "Get saved searches request failed")
                    // The parsed error is dropped; observers receive this fixed message with null
                    // data.
                    postError(SavedSearchesResponse(), Throwable("Error message"))
                }

                is ApiResponse.Success ->{
                    (apiResponse.response as SavedSearchesResponse?)?.let { savedSearchesResponse ->
                        _savedSearches.postValue(object : LiveDataWrapper<SavedSearchesResponse>() {
                            override val data: SavedSearchesResponse = savedSearchesResponse
                            override val error: Throwable? = null
                        })
                    }?: run {
                        postError(SavedSearchesResponse(), Throwable("Error message"))
                    }
                }
            }
        }
    }

    /**
     * Builds a create request from the arguments, posts it as JSON and acknowledges through
     * _saveSearchAcknowledge. On success the code is 0; on any failure it is -1, with the error's
     * message.
     */
    fun saveSearch(name : String, geoLocationText: String?, searchCriteria: ListingSearchCriteria, commuteCriteria : List<CommuteCriteria>?) {
        launchViewModelTaskIO {
            val request = SavedSearchCreateRequest()
            request.name = name
            request.searchCriteria = searchCriteria
            // When commuteCriteria is null, request.commutes keeps whatever the
            // SavedSearchCreateRequest constructor set.
            commuteCriteria?.let { request.commutes = it }
            request.geoLocationText = geoLocationText

            val savedSearchUrl = context.getString(R.string.url_saved_search_create)
            val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
            // The return@run exits end the block early with an Error, so serialization and parse
            // failures skip the network call or the success path.
            val apiResponse: ApiResponse = run {
                val body = try {
                    Repository.gson.toJson(request, SavedSearchCreateRequest::class.java)
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                // An empty JSON encoding is treated as a failure before anything is sent.
                if (body.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                // request type 1: request with a JSON body
                val response = service.doRequest(RestRequest(1, savedSearchUrl, body, null), null)
                if (response.error) {
                    ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                } else {
                    val result = try {
                        // The body is parsed as a JSON string value, for example "\"abc\"" gives
                        // abc. The value itself is discarded; only its non-null presence marks
                        // success.
                        Repository.gson.fromJson(response.response as String?, String::class.java)
                    } catch (e: Exception) {
                        return@run ApiResponse.Error(-1, e)
                    }
                    if (result == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(result)
                    }
                }
            }
            when(apiResponse){
                is ApiResponse.Success ->{
                    _saveSearchAcknowledge.postValue(RegisterUserChangeResponse(true, 0, ""))
                }
                is ApiResponse.Error ->{
                    // Reports -1 whatever the server's errorCode was.
                    _saveSearchAcknowledge.postValue(RegisterUserChangeResponse(false, -1, apiResponse.error!!.localizedMessage))
                }
            }
        }
    }

    /**
     * Same flow as saveSearch, with two differences: the name comes from the existing summary
     * rather than an argument, and the URL is the replace template filled with savedSearchKey.
     */
    fun updateSaveSearch(savedSearchSummary: SavedSearchSummary, geoLocationText: String?, searchCriteria: ListingSearchCriteria, commuteCriteria : List<CommuteCriteria>?) {
        launchViewModelTaskIO {
            val request = SavedSearchCreateRequest()
            request.name = savedSearchSummary.name
            request.searchCriteria = searchCriteria
            commuteCriteria?.let { request.commutes = it }
            request.geoLocationText = geoLocationText

            val savedSearchEndPoint = context.getString(R.string.url_saved_search_replace)
            // savedSearchKey fills the template's format placeholder, so it identifies which saved
            // search is replaced.
            val savedSearchUrl = String.format(savedSearchEndPoint, savedSearchSummary.savedSearchKey)
            val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
            val apiResponse: ApiResponse = run {
                val body = try {
                    Repository.gson.toJson(request, SavedSearchCreateRequest::class.java)
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                if (body.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                // request type 1: request with a JSON body
                val response = service.doRequest(RestRequest(1, savedSearchUrl, body, null), null)
                if (response.error) {
                    ApiResponse.Error(response.errorCode, Exception(response.errorMessage))
                } else {
                    val result = try {
                        Repository.gson.fromJson(response.response as String?, String::class.java)
                    } catch (e: Exception) {
                        return@run ApiResponse.Error(-1, e)
                    }
                    if (result == null) {
                        ApiResponse.Error(-1, Exception("Gson returned null result"))
                    } else {
                        ApiResponse.Success(result)
                    }
                }
            }
            when(apiResponse){
                is ApiResponse.Success ->{
                    _saveSearchAcknowledge.postValue(RegisterUserChangeResponse(true, 0, ""))
                }
                is ApiResponse.Error ->{
                    // Failure is reported through the same acknowledgement stream as create, with
                    // code -1 and the error's message.
                    _saveSearchAcknowledge.postValue(RegisterUserChangeResponse(false, -1, apiResponse.error!!.localizedMessage))
                }
            }
        }
    }
}
