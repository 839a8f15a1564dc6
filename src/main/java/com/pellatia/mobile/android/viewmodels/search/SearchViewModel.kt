/*
 * Runs listing searches and related lookups for the UI and exposes their results. Each request
 * method launches an IO task through BaseViewModel, builds its URL from a string resource, sends
 * the request through Repository's rest service, and parses the reply with Gson into an
 * ApiResponse Success or Error. Results go one of two ways: to handler functions on the main
 * thread, or to private MutableLiveData fields that are exposed as read-only LiveData. Alongside
 * the requests, the class keeps paging state for placard results: a page map plus loaded, loading
 * and failed sets, which initializePages must create before canLoadPage is used. It also merges
 * nearby schools and libraries from a places service and controls a one-time coach mark flag.
 */
package com.pellatia.mobile.android.viewmodels.search

import android.content.Context
import android.util.Base64
import android.util.Pair
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.helpers.Counters
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.search.request.ListingPlacardRequest
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.search.response.ListingPlacardResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.studenthousing.CollegesRequest
import com.pellatia.mobile.android.models.search.studenthousing.CollegesResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.Repository.ServiceType.PDS_AUTHENTICATED
import com.pellatia.repository.Repository.ServiceType.PDS_UNAUTHENTICATED
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.includes.RestRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Requests need a non-null context, because each URL is read from resources with !!, which throws
 * when context is null.
 */
class SearchViewModel(val context: Context?) : BaseViewModel() {

    companion object {
        const val SEARCH_CACHE_KEY = "search_cache_key"
        const val PLACARDS_CACHE_KEY = "placards_cache_key"
        const val LISTING_KEYS_CACHE_KEY = "listing_keys_cache_key"
        const val SAVED_SEARCH_CACHE_KEY = "saved_search_cache_key"
        /**
         * Pages are numbered from 1, and page 1 is filled from the first search response in
         * updatePageCounts.
         */
        const val INITIAL_PAGE = 1
        /**
         * Placards per page, used to map positions to pages, to count pages from pins and to slice
         * pin keys.
         */
        const val PAGE_SIZE = 20
        const val MAX_RADIUS = 50000
        const val CAMPUS_BUILDING_TAG = "campus_building"
        const val RequestTAG = "SearchController"
        const val RequestTAGPlacards = "SearchPlacards"
        const val RequestTAGColleges = "Colleges"
        const val EXECUTE_SEARCH_TAG = "executeSearch"
    }

    /**
     * Starts false, so the coach mark stays hidden until a search result update turns it on.
     */
    private val _showAllInPriceCoachMark = MutableLiveData(false)
    val showAllInPriceCoachMark: LiveData<Boolean> = _showAllInPriceCoachMark

    /**
     * Kept per instance, so the coach mark is requested at most once per ViewModel, even after the
     * LiveData is set back to false.
     */
    private var hasShownAllInPriceCoachMarkThisSession = false

    /**
     * The flag is set at once while the LiveData changes later on the main thread, so repeated
     * calls in quick succession still post true only once.
     */
    fun onSearchResultsUpdated() {
        if (!hasShownAllInPriceCoachMarkThisSession) {
            _showAllInPriceCoachMark.postValue(true)
            hasShownAllInPriceCoachMarkThisSession = true
        }
    }

    /**
     * Reads the value already applied on the main thread and posts false only when it is true,
     * skipping an update when nothing is shown.
     */
    fun hideAllInPriceCoachMark() {
        if (_showAllInPriceCoachMark.value == true) {
            _showAllInPriceCoachMark.postValue(false)
        }
    }

    /**
     * Perform a listing search and, when the colleges request has a box, attach the colleges to the result
     *
     * @param request: ListingSearchRequest
     * @param requestColleges: CollegesRequest
     * @param isFromFavorite: Boolean - a failed search is reported to Crashlytics when true
     * @param tag: String
     */
    fun executeSearch(
        request: ListingSearchRequest,
        requestColleges: CollegesRequest,
        isFromFavorite: Boolean = false,
        tag: String
    ) {
        // Counted once per call before the request runs, so failed searches are counted too.
        Counters.logTotalSearches()

        launchViewModelTaskIO {
            // fetchListings first asks the rest service to cancel pending requests under this tag,
            // then sends the new one.
            val listingResponse = fetchListings(request, tag)

            var searchResponse: ListingSearchResponse? = null
            var errorCode: Int? = null
            when (listingResponse) {
                is ApiResponse.Success -> {
                    // as? yields null when the payload is some other type, which leaves both
                    // searchResponse and errorCode null.
                    searchResponse = listingResponse.response as? ListingSearchResponse
                }

                is ApiResponse.Error -> {
                    // On Error, searchResponse stays null and only the status code reaches the
                    // main-thread handler.
                    errorCode = listingResponse.statusCode
                    // Only favourite searches are reported, as a non-fatal Throwable whose message
                    // ends with the status code, for example 404.
                    if (isFromFavorite){
                        FirebaseCrashlytics.getInstance()
                            .recordException(Throwable("Favorite Listing search failed $errorCode"))
                    }
                }
            }

            // Colleges are fetched only when a box is set, and only after the listing search
            // finishes, so the two requests run one after the other.
            if (requestColleges.box != null) {
                val collegeResponse = fetchColleges(requestColleges)
                // Never null here, because a missing payload or an error becomes an empty
                // CollegesResponse built by reflection through its no-argument constructor.
                val collegesResponse: CollegesResponse = when (collegeResponse) {
                    is ApiResponse.Success ->
                        if (collegeResponse.response != null) collegeResponse.response as CollegesResponse
                        else CollegesResponse::class.java.newInstance()
                    is ApiResponse.Error -> {
                        LoggingUtility.d("BaseViewModel", "Error")
                        CollegesResponse::class.java.newInstance()
                    }
                }
                // When the listing search failed, searchResponse is null and the fetched colleges
                // are dropped.
                searchResponse?.colleges = collegesResponse
            }
            // The handler runs on the main thread with either a response or an error code.
            withContext(Dispatchers.Main) {
                executeSearchListingCoroutine(this@SearchViewModel, errorCode, searchResponse)
            }
        }
    }

    /**
     * Looks up listing keys for an entity and passes the result, or null on any failure, to a
     * handler on the main thread; no search count is logged here.
     */
    fun getListingKeys(
        entityKey: String,
        entityType: Int,
        errorHandler: IErrorHandler
    ) {
        launchViewModelTaskIO {
            val apiResponse = fetchListingKeys(entityKey, entityType)

            // Error and an empty payload both collapse to null, so the handler cannot tell them
            // apart.
            val listingKeysResponse: ListingKeysResponse? = when (apiResponse) {
                is ApiResponse.Success ->
                    if (apiResponse.response != null) apiResponse.response as ListingKeysResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No listing keys for property")
                    null
                }
            }

            withContext(Dispatchers.Main) {
                listingKeysCoroutine(listingKeysResponse, this@SearchViewModel, errorHandler)
            }
        }
    }

    /**
     * This overload hands the parsed search, or null on failure, to
     * executeSearchContactedCoroutine together with the caller's error handler.
     */
    fun executeSearch(
        request: ListingSearchRequest,
        errorHandler: IErrorHandler,
        tag: String
    ) {
        Counters.logTotalSearches()

        launchViewModelTaskIO {
            val listingResponse = fetchListings(request, tag)

            // The cast with as throws if the payload is another type, unlike the as? in the first
            // overload.
            val searchResponse: ListingSearchResponse? = when (listingResponse) {
                is ApiResponse.Success -> {
                    if (listingResponse.response != null) listingResponse.response as ListingSearchResponse else null
                }

                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No listings found")
                    null
                }
            }

            withContext(Dispatchers.Main) {
                executeSearchContactedCoroutine(searchResponse, this@SearchViewModel, errorHandler)
            }
        }
    }

    /**
     * This overload passes the raw ApiResponse through unchanged, leaving Success and Error
     * handling to the IResponse callback.
     */
    fun executeSearch(
        request: ListingSearchRequest,
        onResponse: IResponse,
        tag: String
    ) {
        Counters.logTotalSearches()

        launchViewModelTaskIO {
            val listingResponse = fetchListings(request, tag)

            withContext(Dispatchers.Main) {
                executeSearchResponseCoroutine(listingResponse, onResponse)
            }
        }
    }

    /**
     * Sends the colleges request through the unauthenticated service and wraps every failure as
     * ApiResponse.Error: -1 for encoding or parsing problems, or the service's error code for
     * transport errors.
     */
    private suspend fun fetchColleges(request: CollegesRequest): ApiResponse =
        Repository.run {
            val qualifiedUrl = context?.getString(R.string.url_search_colleges)!!
            val restClient = getRestService(PDS_UNAUTHENTICATED)
            // Because run is inline, the return inside it exits fetchColleges itself.
            val body = try {
                gson.toJson(request, CollegesRequest::class.java)
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            // An empty JSON string is treated as an encoding failure.
            if (body.isEmpty()) {
                return ApiResponse.Error(-1, Exception("Could not encode request"))
            }
            // Sent with the encoded body and a null tag.
            val restResponse = restClient.doRequest(RestRequest(1, qualifiedUrl, body, null), null)
            if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                val result = try {
                    // The cast to String sits inside the try, so a ClassCastException from an
                    // unexpected body type also becomes Error(-1).
                    gson.fromJson(restResponse.response as String, CollegesResponse::class.java)
                } catch (e: Exception) {
                    return ApiResponse.Error(-1, e)
                }
                // Gson returns null for an empty body, and that is reported as an error rather
                // than as a Success with null.
                if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                else ApiResponse.Success(result)
            }
        }

    /**
     * Returns a Deferred so the caller can start it alongside the schools request; the URL is
     * filled with the key, the type "library", the centre coordinates and "distance".
     */
    private fun fetchLibrariesAsync(
        center: CSLatLng,
        radius: Int
    ): Deferred<ApiResponse> =
        asyncTask {
            // The key is decoded again on each call.
            val apiKey = getPlacesApiKey()
            Repository.run {
                val qualifiedUrl = String.format(
                    context?.getString(R.string.url_google_places_libraries)!!,
                    apiKey,
                    "library",
                    center.latitude,
                    center.longitude,
                    "distance"
                )
                val restResponse = getRestService(PDS_UNAUTHENTICATED)
                    .doRequest(RestRequest(0, qualifiedUrl, null, null))
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    val result = try {
                        gson.fromJson(restResponse.response as String, GPlacesResponse::class.java)
                    } catch (e: Exception) {
                        // Returns from the asyncTask lambda, so the Deferred completes with
                        // Error(-1) instead of throwing.
                        return@asyncTask ApiResponse.Error(-1, e)
                    }
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                }
            }
        }


    /**
     * Builds the URL from the entity key and type and sends it without a body; parse and null
     * handling match fetchColleges.
     */
    private suspend fun fetchListingKeys(
        entityKey: String,
        entityType: Int
    ): ApiResponse =
        Repository.run {
            val qualifiedUrl = String.format(
                    context?.getString(R.string.url_listing_keys)!!,
                   entityKey,
                    entityType
                )
            val restResponse = getRestService(PDS_UNAUTHENTICATED)
                .doRequest(RestRequest(0, qualifiedUrl, null, null))
            if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                val result = try {
                    gson.fromJson(restResponse.response as String, ListingKeysResponse::class.java)
                } catch (e: Exception) {
                    return ApiResponse.Error(-1, e)
                }
                if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                else ApiResponse.Success(result)
            }
        }

    /**
     * Perform a search for a saved search
     *
     * @param savedSearchKey: String
     * @param initialPage: Int
     * @param pageSize: Int
     * @return ApiResponse - search result object
     */
    private suspend fun fetchSavedSearches(
        savedSearchKey: String,
        initialPage: Int,
        pageSize: Int
    ): ApiResponse =
        Repository.run {
            // Page number and size go into the URL; the key goes both into the URL and, serialised
            // by Gson as a quoted JSON string, into the body.
            val qualifiedUrl =
                String.format(
                    context?.getString(R.string.url_saved_search_execute)!!,
                    savedSearchKey, initialPage, pageSize
                )
            // Unlike the other requests here, this one uses the authenticated service.
            val restClient = getRestService(PDS_AUTHENTICATED)
            val body = try {
                gson.toJson(savedSearchKey, String::class.java)
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            if (body.isEmpty()) {
                return ApiResponse.Error(-1, Exception("Could not encode request"))
            }

            val restResponse = restClient.doRequest(RestRequest(1, qualifiedUrl, body, null), null)
            if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                val result = try {
                    gson.fromJson(restResponse.response as String, ListingSearchResponse::class.java)
                } catch (e: Exception) {
                    return ApiResponse.Error(-1, e)
                }
                if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                else ApiResponse.Success(result)
            }
        }

    /**
     * Same as fetchLibrariesAsync apart from the place type "school"; both read the same URL
     * resource.
     */
    private fun fetchSchoolsAsync(
        center: CSLatLng,
        radius: Int
    ): Deferred<ApiResponse> =
        asyncTask {
            val apiKey = getPlacesApiKey()
            Repository.run {
                val qualifiedUrl = String.format(
                    context?.getString(R.string.url_google_places_libraries)!!,
                    apiKey,
                    "school",
                    center.latitude,
                    center.longitude,
                    "distance"
                )
                val restResponse = getRestService(PDS_UNAUTHENTICATED)
                    .doRequest(RestRequest(0, qualifiedUrl, null, null))
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    val result = try {
                        gson.fromJson(restResponse.response as String, GPlacesResponse::class.java)
                    } catch (e: Exception) {
                        return@asyncTask ApiResponse.Error(-1, e)
                    }
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                }
            }
        }

    /**
     * Decodes a URL-safe Base64 constant to a UTF-8 string, which both places requests put into
     * their URL.
     */
    private fun getPlacesApiKey(): String {
        val base64Key = "QUl6YVN5RHFKa3NMSk5WMnNrc3hnTHRqNVJzdWppd01DN19qeDh3"
        val decoded = Base64.decode(base64Key, Base64.URL_SAFE)
        return String(decoded, Charsets.UTF_8)
    }

    /**
     * Update the campus buildings response object in LiveData
     *
     * @param searchResponse: GPlacesResponse - merged schools and libraries
     */
    internal fun setCampusResponse(searchResponse: GPlacesResponse?){
        // postValue may be called off the main thread; if several values are posted before the
        // main thread handles them, observers receive only the last.
        return _campusBuildings.postValue(searchResponse)
    }

    internal fun setColleges(searchResponse: CollegesResponse?) {
        // Marks the caller's response object as updated before posting; a null response is posted
        // as null.
        searchResponse?.updated = true
        return _colleges.postValue(searchResponse)
    }

    internal fun setContactedProperties(searchResponse: ListingSearchResponse?) {
        return _contactedProperties.postValue(searchResponse)
    }

    internal fun setListingKeys(searchResponse: ListingKeysResponse?) {
        return _listingKeys.postValue(searchResponse)
    }

    /**
     * LiveData with listing placard response.
     */
    private var _placards = MutableLiveData<ListingPlacardResponse?>()
    private fun setListingPlacards(searchResponse: ListingPlacardResponse?) {
        return _placards.postValue(searchResponse)
    }

    private var _listingProfile = MutableLiveData<ListingSearchResponse?>()
    private fun setListingProfile(searchResponse: ListingSearchResponse?) {
        return _listingProfile.postValue(searchResponse)
    }

    /**
     * LiveData with search response data.
     */
    private var _listingSearchResponse = MutableLiveData<Pair<Int, ListingSearchResponse>?>()
    /**
     * The Int travels with the response in an android.util.Pair, and its meaning is set by the
     * caller.
     */
    internal fun setListingResponse(searchResponse: Pair<Int, ListingSearchResponse>?) {
        return _listingSearchResponse.postValue(searchResponse)
    }

    /**
     * Update the saved search response object in LiveData
     *
     * @param searchResponse: ListingSearchResponse - search response received from search api
     */
    private fun setSavedSearch(searchResponse: ListingSearchResponse?) {
        // Called from the IO task in executeSavedSearch, which is why postValue is used rather
        // than setValue.
        return _savedSearch.postValue(searchResponse)
    }

    /**
     * LiveData with saved search response data.
     */
    private var _savedSearch = MutableLiveData<ListingSearchResponse?>()
    /**
     * Observers receive null when the saved search fails for any reason.
     */
    val savedSearch: LiveData<ListingSearchResponse?> get() = _savedSearch

    /**
     * LiveData with campus buildings.
     */
    private var _campusBuildings = MutableLiveData<GPlacesResponse?>()
    val campusResponse: LiveData<GPlacesResponse?> get() = _campusBuildings

    /**
     * LiveData with search response data.
     */
    val listingResponse: LiveData<Pair<Int, ListingSearchResponse>?> get() = _listingSearchResponse


    /**
     * LiveData with listing placard response.
     */
    val listingPlacards: LiveData<ListingPlacardResponse?> get() = _placards


    val listingProfile: LiveData<ListingSearchResponse?> get() = _listingProfile

    /**
     * LiveData with contacted properties.
     */
    private var _contactedProperties = MutableLiveData<ListingSearchResponse?>()
    val contactedProperties: LiveData<ListingSearchResponse?> get() = _contactedProperties


    /**
     * LiveData with listing keys.
     */
    private var _listingKeys = MutableLiveData<ListingKeysResponse?>()
    val listingKeys: LiveData<ListingKeysResponse?> get() = _listingKeys


    /**
     * LiveData with colleges.
     */
    private var _colleges = MutableLiveData<CollegesResponse?>()
    val colleges: LiveData<CollegesResponse?> get() = _colleges

    /**
     * Total pages for the current search, derived from the pin count in updatePageCounts.
     */
    private var pageCount = 0
    /**
     * Placard lists keyed by page number: page 1 comes from updatePageCounts and later pages from
     * appendPlacards. The constructor argument is only the initial capacity.
     */
    private val pagesMap = SparseArray<List<ListingPlacard>>(35)
    /**
     * Null until initializePages runs; canLoadPage dereferences these sets with !!, while the mark
     * methods skip their work when the sets are null.
     */
    private var pagesLoaded: MutableSet<Int>? = null
    private var pagesLoading: MutableSet<Int>? = null
    private var pagesFailed: MutableSet<Int>? = null

    /**
     * Maps a placard position to a 1-based page: 0 to 19 give 1, 20 gives 1, 25 gives 2, 40 gives
     * 2 and 41 gives 3.
     */
    fun pageNumberForPosition(position: Int): Int {
        if (position < PAGE_SIZE) {
            return INITIAL_PAGE
        }
        val pageNumber = position / PAGE_SIZE
        return if (pageNumber * PAGE_SIZE < position) pageNumber + 1 else pageNumber
    }

    fun appendPlacards(
        pageNumber: Int,
        placards: MutableList<ListingPlacard>
    ) {
        // SparseArray.append is fast when pageNumber exceeds every existing key and otherwise
        // behaves like put, so loading a page again replaces its list.
        pagesMap.append(pageNumber, placards)
    }

    /**
     * Returns null for a page that has not been stored yet.
     */
    fun getResultPage(pageNumber: Int): List<ListingPlacard>? {
        return pagesMap.get(pageNumber)
    }

    /**
     * Run before each new search's paging: it empties the page map, zeroes pageCount and replaces
     * the three status sets, which canLoadPage requires.
     */
    fun initializePages() {
        pagesMap.clear()
        pageCount = 0
        pagesLoaded = HashSet()
        pagesLoading = HashSet()
        pagesFailed = HashSet()
    }

    /**
     * A page can load only if it is within pageCount and is not loaded, failed or in flight; once
     * failed, it is not offered again until initializePages resets the sets.
     */
    fun canLoadPage(pageNumber: Int): Boolean {
        return pageNumber <= pageCount
                && !pagesLoaded!!.contains(pageNumber)
                && !pagesFailed!!.contains(pageNumber)
                && !pagesLoading!!.contains(pageNumber)
    }

    /**
     * The page count comes from the number of pins, not placards. For example, 45 pins give 45 /
     * 20 = 2 full pages plus a remainder of 5, so 3 pages; a null response or null pins leave
     * pageCount at 0.
     */
    fun updatePageCounts(searchResponse: ListingSearchResponse?) {
        var propertyCount = 0
        if (searchResponse?.pins != null) {
            propertyCount = searchResponse.pins.size
            // The placards returned with the search become page 1.
            pagesMap.append(INITIAL_PAGE, searchResponse.placards)
        }

        if (searchResponse != null && !searchResponse.placards.isNullOrEmpty()) {
            // Placards are counted only when the list is non-empty.
            Counters.logPlacardsLoaded(searchResponse.placards.size)
        }

        pageCount = propertyCount / PAGE_SIZE
        if (propertyCount % PAGE_SIZE > 0) {
            pageCount++
        }
        // Page 1 is marked loaded even when the response is null.
        pagesLoaded?.add(INITIAL_PAGE)
    }

    /**
     * Perform a search for a saved search and post the result to the saved search LiveData
     *
     * @param savedSearchKey: String
     * @param initialPage: Int
     * @param pageSize: Int
     */
    fun executeSavedSearch(savedSearchKey: String, initialPage: Int, pageSize: Int) {

        // Counted before the request, as in the executeSearch overloads.
        Counters.logTotalSearches()

        launchViewModelTaskIO {
            val listingResponse = fetchSavedSearches(savedSearchKey, initialPage, pageSize)

            val searchResponse: ListingSearchResponse? = when (listingResponse) {
                is ApiResponse.Success -> {
                    if (listingResponse.response != null) listingResponse.response as ListingSearchResponse else null
                }

                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No listings found")
                    null
                }
            }
            // Posted straight from the IO task, with no switch to the main thread, since
            // setSavedSearch uses postValue.
            setSavedSearch(searchResponse)
        }
    }

    /**
     * Shared by all executeSearch overloads; it is public and suspend, so callers can also run it
     * in their own coroutine.
     */
    suspend fun fetchListings(
        request: ListingSearchRequest,
        tag: String
    ) : ApiResponse {

        // Runs before building the request, so the cancel targets only requests sent earlier under
        // this tag.
        cancelForTag(tag)

        return Repository.run {
            val qualifiedUrl = context?.getString(R.string.url_search)!!
            val restClient = getRestService(PDS_UNAUTHENTICATED)
            val body = try {
                gson.toJson(request, ListingSearchRequest::class.java)
            } catch (e: Exception) {
                return ApiResponse.Error(-1, e)
            }
            if (body.isEmpty()) {
                return ApiResponse.Error(-1, Exception("Could not encode request"))
            }
            // The request carries the tag, the same one passed to cancelForTag above.
            val restResponse = restClient.doRequest(RestRequest(1, qualifiedUrl, body, null), tag)
            if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                val result = try {
                    gson.fromJson(restResponse.response as String, ListingSearchResponse::class.java)
                } catch (e: Exception) {
                    return ApiResponse.Error(-1, e)
                }
                if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                else ApiResponse.Success(result)
            }
        }
    }

    /**
     * Starts the schools and libraries requests before awaiting either, then merges the two and
     * posts the result on the main thread.
     */
    fun getCampusBuildings(center: CSLatLng, radius: Int) {
        launchViewModelTaskIO {
            val schoolsRequest = fetchSchoolsAsync(center, radius)
            val librariesRequest = fetchLibrariesAsync(center, radius)

            // Failures and empty payloads become an empty GPlacesResponse, so the merge below
            // always has lists to iterate.
            val schools: GPlacesResponse = when (val schoolsResponse = schoolsRequest.await()) {
                is ApiResponse.Success ->
                    if (schoolsResponse.response != null) schoolsResponse.response as GPlacesResponse
                    else GPlacesResponse::class.java.newInstance()
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No schools found")
                    GPlacesResponse::class.java.newInstance()
                }
            }

            val libraries: GPlacesResponse = when (val librariesResponse = librariesRequest.await()) {
                is ApiResponse.Success ->
                    if (librariesResponse.response != null) librariesResponse.response as GPlacesResponse
                    else GPlacesResponse::class.java.newInstance()
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No libraries found")
                    GPlacesResponse::class.java.newInstance()
                }
            }

            // Merge a limited number of schools and then libraries, skipping duplicate names
            val campusBuildings = GPlacesResponse()
            val names = mutableSetOf<String>()
            // count advances for every item examined, including skipped duplicates. The schools
            // loop stops after its sixth item, leaving count at 6, and the libraries loop then
            // stops once count passes 9, after five more items, so at most eleven items are
            // examined.
            var count = 0
            for (item in schools._results) {
                // names.add returns false for a name already seen, so a library that shares a
                // school's name is left out; a null name throws.
                if (names.add(item.name!!)) {
                    campusBuildings.results.add(item)
                }
                if (count++ > 4) break
            }
            for (item in libraries._results) {
                if (names.add(item.name!!)) {
                    campusBuildings.results.add(item)
                }
                if (count++ > 9) break
            }

            // The merged result is posted from the main thread.
            withContext(Dispatchers.Main) {
                setCampusResponse(campusBuildings)
            }
        }
    }

    /**
     * Clears an earlier failure so a retry is tracked as in flight; does nothing before
     * initializePages.
     */
    fun markPageLoading(pageNumber: Int) {
        pagesFailed?.remove(pageNumber)
        pagesLoading?.add(pageNumber)
    }

    /**
     * Moves the page from in flight to failed, which keeps canLoadPage false for it.
     */
    fun markPageFailed(pageNumber: Int) {
        pagesLoading?.remove(pageNumber)
        pagesFailed?.add(pageNumber)
    }

    /**
     * Moves the page from in flight to loaded.
     */
    fun markPageLoaded(pageNumber: Int) {
        pagesLoading?.remove(pageNumber)
        pagesLoaded?.add(pageNumber)
    }

    /**
     * Position 0 returns the keys of all pins; any other position returns the slice for
     * pageNumber. For example, with 45 pins, page 3 covers indexes 40 until min(60, 45), giving 5
     * keys.
     */
    fun getListingKeysForPage(position: Int, pageNumber: Int, searchResponse: ListingSearchResponse): MutableList<String> {
        val pins = searchResponse.pins
        val keys: MutableList<String> = mutableListOf()
        if (position == 0) {
            for (i in 0 until searchResponse.pins.size) {
                keys.add(pins[i].listingKey)
            }
        } else {
                // Pages are 1-based, so page 1 starts at index 0.
                val start = pageNumber.minus(1) * PAGE_SIZE
                val end = min(start + PAGE_SIZE, searchResponse.pins.size)

                for (i in start until end) {
                    keys.add(pins[i].listingKey)
                }
        }

        return keys
    }

    /**
     * Fetches colleges on their own, without a listing search, and hands the response or null to
     * the handler on the main thread.
     */
    fun collegesRequest(request: CollegesRequest, errorHandler: IErrorHandler) {
        launchViewModelTaskIO {
            val collegeResponse = fetchColleges(request)

            val collegesResponse: CollegesResponse? = when (collegeResponse) {
                is ApiResponse.Success ->
                    if (collegeResponse.response != null) collegeResponse.response as CollegesResponse else null
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No colleges for property")
                    null
                }
            }
            withContext(Dispatchers.Main) {
                collegesRequestCoroutine(collegesResponse, this@SearchViewModel, errorHandler)
            }
        }
    }


    /**
     * Cancel the pending requests with the given tag
     *
     * @param tag: String
     */
    fun cancelForTag(tag: String) {
        // Applies only to the unauthenticated service, which is the service fetchListings sends
        // its tagged requests through.
        Repository.getRestService(PDS_UNAUTHENTICATED).cancelForTag(tag)
    }

    /**
     * Builds and sends the placards request inline; no search count is logged.
     */
    fun placardsRequest(request: ListingPlacardRequest, onResponse: IResponse) {

        launchViewModelTaskIO {
            val listingResponse = Repository.run {
                val qualifiedUrl = context?.getString(R.string.url_search_placards)!!
                val restClient = getRestService(PDS_UNAUTHENTICATED)
                val body = try {
                    gson.toJson(request, ListingPlacardRequest::class.java)
                } catch (e: Exception) {
                    // return@run ends only the run block, so an encoding Error still reaches the
                    // main-thread callback below.
                    return@run ApiResponse.Error(-1, e)
                }
                if (body.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }
                val restResponse = restClient.doRequest(RestRequest(1, qualifiedUrl, body, null), null)
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    val result = try {
                        gson.fromJson(restResponse.response as String, ListingPlacardResponse::class.java)
                    } catch (e: Exception) {
                        return@run ApiResponse.Error(-1, e)
                    }
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                }
            }

            withContext(Dispatchers.Main) {
                // The callback receives the raw ApiResponse, whether Success or Error.
                placardsResponseCoroutine(listingResponse, onResponse)
            }
        }
    }

    /**
     * Makes an exact, case-sensitive comparison with a fixed marker key.
     */
    fun hasTestListingKey(listingKey: String): Boolean{
        return listingKey == "PassTestListingKey"
    }
}
