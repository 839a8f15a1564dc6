/*
 * Implements the search repository by calling three remote services, a local store for recent
 * searches and a shared source of placard keys, then turning API models into domain models through
 * injected mappers. Most network methods switch to the injected dispatcher, call a service that
 * returns a Response, and map a successful body. A non-success status becomes GenericError with
 * its code and message, and a thrown exception becomes GenericError with a null code.
 * executeListingSearch both returns map pins and loads the placard key list that the key batching
 * methods then read. Listing and deleting saved searches instead go through the shared
 * authenticated PDS RestService, and the listing is parsed with Gson.
 */
package com.pellatia.data.repository

import com.pellatia.data.local.SearchLocalDataSource
import com.pellatia.data.network.mappers.ApiMapper
import com.pellatia.data.network.models.autocomplete.ApiAutoCompleteResponse
import com.pellatia.data.network.models.autocomplete.ApiPagedSavedSearches
import com.pellatia.data.network.models.autocomplete.AutoCompleteRequest
import com.pellatia.data.network.models.placard.ApiPlacardResponse
import com.pellatia.data.network.models.placard.toApiPlacardRequest
import com.pellatia.data.network.models.search.ApiCollegeDetailRequest
import com.pellatia.data.network.models.search.ApiCollegeDetailResponse
import com.pellatia.data.network.models.search.ApiCollegeResponse
import com.pellatia.data.network.models.search.ApiCollegesRequest
import com.pellatia.data.network.models.search.ApiPlacesResponse
import com.pellatia.data.network.models.search.ApiSearchResponse
import com.pellatia.data.network.models.search.toApiSearchCriteria
import com.pellatia.data.network.services.GooglePlacesApiService
import com.pellatia.data.network.services.SearchBFFApiService
import com.pellatia.data.network.services.SearchPDSApiService
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.datasource.IteratorDataSource
import com.pellatia.domain.models.placard.PlacardRequest
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.domain.models.search.CollegeDetailResponse
import com.pellatia.domain.models.search.CollegeResponse
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.NearbyPlace
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.SavedSearchSummary
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.SearchMapPin
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Every dependency is injected. dispatcher defaults to Dispatchers.IO and is the context most
 * suspend methods switch to. placardKeysDataSource is shared state: executeListingSearch writes
 * it, and the key methods read it.
 */
class SearchRepositoryImpl(
    private val searchPDSApiService: SearchPDSApiService,
    private val searchBffApiService: SearchBFFApiService,
    private val googlePlacesApiService: GooglePlacesApiService,
    private val searchLocalDataSource: SearchLocalDataSource,
    private val placardKeysDataSource: IteratorDataSource<String>,
    private val autocompleteResponseMapper: ApiMapper<ApiAutoCompleteResponse?, AutoCompleteSuggestionItems>,
    private val searchResponseMapper: ApiMapper<ApiSearchResponse?, ListingSearchResponse>,
    private val savedSearchesResponseMapper: ApiMapper<ApiPagedSavedSearches?, List<SavedSearchSummary>>,
    private val collegeResponseMapper: ApiMapper<ApiCollegeResponse?, CollegeResponse>,
    private val placardResponseMapper: ApiMapper<ApiPlacardResponse?, List<Placard>>,
    private val collegeDetailResponseMapper: ApiMapper<ApiCollegeDetailResponse?, CollegeDetailResponse>,
    private val placesResponseMapper: ApiMapper<ApiPlacesResponse?, List<NearbyPlace>>,
    private val placesApiKey: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SearchRepository {

    companion object {
        /**
         * Minimum length of the trimmed query in getSearchSuggestions; "ab " trims to 2 characters
         * and is rejected before any network call.
         */
        private const val MIN_QUERY_CHAR = 3
    }

    // Coordinates arrive as [longitude, latitude]
    private fun convertToPins(response: ListingSearchResponse): List<SearchMapPin> {
        // Pins take priority: placards are used only when there are no pins and at least one
        // placard. If both lists are empty, the result is empty.
        val mapPins = mutableListOf<SearchMapPin>()
        if (response.pins.isEmpty() && response.placards.isNotEmpty()) {
            mapPins.addAll(response.placards.map {
                // Placard pins keep the key, name, address (one-line form first, then the first
                // address line) and price range. The three integer fields are zero, and
                // availability defaults to true when unknown. Index 1 of location is passed before
                // index 0, so [-122.3, 47.6] gives 47.6 then -122.3, and a missing entry becomes
                // 0.0.
                SearchMapPin(
                    it.k ?: "",
                    it.name ?: "",
                    it.oneLineAddress ?: it.address?.lineOne ?: "",
                    it.priceRange ?: "",
                    0,
                    0,
                    0,
                    it.location?.getOrNull(1) ?: 0.0,
                    it.location?.getOrNull(0) ?: 0.0,
                    it.hasAvailabilities ?: true
                )
            })
        } else if (response.pins.isNotEmpty()) {
            mapPins.addAll(response.pins.map {
                // Raw pins carry only key, provider and coordinates, so the address and price
                // strings are empty and availability is always true. Coordinates are swapped in
                // the same way as for placards.
                SearchMapPin(
                    it.key ?: "",
                    it.provider ?: "",
                    "",
                    "",
                    0,
                    0,
                    0,
                    it.coordinates?.getOrNull(1) ?: 0.0,
                    it.coordinates?.getOrNull(0) ?: 0.0,
                    true
                )
            })
        }
        return mapPins
    }

    /**
     * Returns the key source's batchFlow as is, without wrapping or a dispatcher switch.
     */
    override fun getPlacardKeysFlow(): Flow<List<String>> = placardKeysDataSource.batchFlow

    override suspend fun executeListingSearch(criteria: SearchCriteria): ResultWrapper<List<SearchMapPin>> =
        withContext(dispatcher) {
            try {
                val apiCriteria = criteria.toApiSearchCriteria()
                // Listing searches go to the BFF service, while placards and suggestions go to the
                // PDS service.
                val response = searchBffApiService.searchListings(apiCriteria)
                if (response.isSuccessful()) {
                    val apiResponse = response.body()
                    val domainResponse = searchResponseMapper.mapToDomain(apiResponse)
                    // Replaces the shared key list with the keys of the returned pins, skipping
                    // pins without a key, and passes 0 as the second argument. When the response
                    // has only placards, this list is empty even though convertToPins still builds
                    // pins from the placards.
                    placardKeysDataSource.updateData(domainResponse.pins.mapNotNull { it.key }, 0)
                    ResultWrapper.Success(convertToPins(domainResponse))
                } else {
                    // On a non-success status the shared key list is left as it was, because
                    // updateData is never reached.
                    ResultWrapper.GenericError(response.code(), response.message())
                }
            } catch (e: Exception) {
                // Any exception, whether from converting the criteria, the call itself or mapping,
                // is reported with a null code and its localized message.
                ResultWrapper.GenericError(null, e.localizedMessage)
            }
        }

    override suspend fun fetchColleges(boundingBox: List<Double>): ResultWrapper<CollegeResponse> =
        withContext(dispatcher) {
            try {
                // The bounding box list is sent unchanged inside ApiCollegesRequest; its length
                // and order are not checked here.
                val response = searchBffApiService.fetchColleges(
                    ApiCollegesRequest(boundingBox)
                )
                if (response.isSuccessful()) {
                    val apiResponse = response.body()
                    val collegeResponse = collegeResponseMapper.mapToDomain(apiResponse)
                    ResultWrapper.Success(collegeResponse)
                } else {
                    ResultWrapper.GenericError(response.code(), response.message())
                }
            } catch (e: Exception) {
                ResultWrapper.GenericError(null, e.localizedMessage)
            }
        }

    override suspend fun fetchNearbyPlaces(
        latitude: Double,
        longitude: Double,
        keyword: String?
    ): ResultWrapper<List<NearbyPlace>> = withContext(dispatcher) {
        try {
            // Latitude comes first in the location string, so 47.6 and -122.3 give "47.6,-122.3".
            val location = "$latitude,$longitude"

            // Runs two Google Places nearby searches in parallel, one with type school and one
            // with type library, sharing the same location, keyword and key. Because
            // coroutineScope makes both async calls its children, an exception in either cancels
            // the other and reaches the catch below.
            val places = coroutineScope {
                val schoolDeferred = async {
                    googlePlacesApiService.nearbySearch(
                        location = location,
                        keyword = keyword,
                        type = "school",
                        key = placesApiKey,
                    )
                }
                val libraryDeferred = async {
                    googlePlacesApiService.nearbySearch(
                        location = location,
                        keyword = keyword,
                        type = "library",
                        key = placesApiKey,
                    )
                }

                // A failed status for one type yields an empty list for that type only, so the
                // method can still succeed with the places from the other type.
                val schoolResponse = schoolDeferred.await().let { response ->
                    if (response.isSuccessful()) {
                        placesResponseMapper.mapToDomain(response.body())
                    } else {
                        emptyList()
                    }
                }
                val libraryResponse = libraryDeferred.await().let { response ->
                    if (response.isSuccessful()) {
                        placesResponseMapper.mapToDomain(response.body())
                    } else {
                        emptyList()
                    }
                }

                (schoolResponse + libraryResponse).distinctBy { it.placeId }
            }
            // School results come first in the merged list. distinctBy keeps the first place for
            // each placeId, so a place returned for both types appears once, in its school
            // position.
            ResultWrapper.Success(places)

        } catch (e: Exception) {
            ResultWrapper.GenericError(null, e.localizedMessage)
        }
    }

    override suspend fun getCollegeDetail(ids: List<Int>): ResultWrapper<CollegeDetailResponse> =
        withContext(dispatcher) {
            try {
                // All ids go out in one request, and an empty list is sent as it is.
                val response = searchBffApiService.getCollegeDetail(
                    ApiCollegeDetailRequest(
                        ids = ids,
                    )
                )

                if (response.isSuccessful()) {
                    val detailResponse = response.body()
                    ResultWrapper.Success(collegeDetailResponseMapper.mapToDomain(detailResponse))
                } else {
                    ResultWrapper.GenericError(response.code(), response.message())
                }
            } catch (e: Exception) {
                ResultWrapper.GenericError(null, e.localizedMessage)
            }
        }

    /**
     * Non-suspending and run on the caller's thread; it reads a batch by explicit start index from
     * the same shared key source.
     */
    override fun getPlacardKeys(startIndex: Int, batchSize: Int): List<String> {
        return placardKeysDataSource.getBatchAt(startIndex, batchSize)
    }

    override suspend fun getPlacards(request: PlacardRequest): ResultWrapper<List<Placard>> =
        withContext(dispatcher) {
            try {
                val apiRequest = request.toApiPlacardRequest()
                // The domain request is converted to its API form first. The body, even when null,
                // goes straight to the mapper, whose input type is nullable.
                val response = searchPDSApiService.getPlacards(apiRequest)
                if (response.isSuccessful()) {
                    val apiResponse = response.body()
                    ResultWrapper.Success(placardResponseMapper.mapToDomain(apiResponse))
                } else {
                    ResultWrapper.GenericError(response.code(), response.message())
                }
            } catch (e: Exception) {
                ResultWrapper.GenericError(null, e.localizedMessage)
            }
        }

    override fun getRecentSearchesFlow(): Flow<List<CachedAutoCompleteSuggestion>> {
        // Returns the local source's flow directly, without a dispatcher switch.
        return searchLocalDataSource.recentSearchesFlow
    }

    override suspend fun getSavedSearches(
        pageNumber: Int,
        pageSize: Int
    ): ResultWrapper<List<SavedSearchSummary>> {

        // For page 2 with 20 items this builds
        // "aptsnet/mobile/user/savedSearches?pageNumber=2&pageSize=20", appended to the PDS prefix
        // as it is, like the delete path.
        val path = buildString {
            append("aptsnet/mobile/user/savedSearches?")
            append("pageNumber=$pageNumber")
            append("&pageSize=$pageSize")
        }

        // Request method 0 is a GET
        val request = RestRequest(RestService.RequestMethod.GET, path, null, null)

        // This call is not wrapped in withContext or try, so it runs on the caller's context.
        val restResponse =
            Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED).doRequest(request)
        // A failed request keeps its errorCode inside ApiResponse.Error, but every failure ends
        // below as the same GenericError with a null code.
        val response = if (restResponse.error) {
            ApiResponse.Error(
                statusCode = restResponse.errorCode,
                error = Exception(restResponse.errorMessage)
            )
        } else {
            // Gson can return null, and a response that is not a String throws on the cast. Both
            // outcomes become ApiResponse.Error with status -1.
            try {
                val result = Repository.gson.fromJson(
                    restResponse.response as String,
                    ApiPagedSavedSearches::class.java
                )
                if (result != null) {
                    ApiResponse.Success(result)
                } else {
                    ApiResponse.Error(-1, Exception("Gson returned null result"))
                }
            } catch (e: Exception) {
                ApiResponse.Error(-1, e)
            }
        }

        return if (response is ApiResponse.Success) {
            // The Success branch above is only built from a parsed ApiPagedSavedSearches, so this
            // cast yields that page for the mapper.
            val result = response.response as? ApiPagedSavedSearches
            if (result != null) {
                val savedSearchSummaryList =
                    savedSearchesResponseMapper.mapToDomain(result)
                ResultWrapper.Success(savedSearchSummaryList)
            } else {
                ResultWrapper.GenericError(null, "Failed to get saved searches")
            }
        } else {
            // Every failure, whatever its status code or cause, collapses into this fixed message
            // with no code.
            ResultWrapper.GenericError(null, "Failed to get saved searches")
        }
    }

    override suspend fun getSearchSuggestions(
        query: String,
        maxItems: Int,
        searchUse: Int,
        center: List<Double>?,
    ): ResultWrapper<AutoCompleteSuggestionItems> {
        // Rejection uses the trimmed length, but the query is sent untrimmed, so "  abc " passes
        // and goes out with its spaces.
        if (query.trim().length < MIN_QUERY_CHAR) {
            return ResultWrapper.GenericError(
                null,
                "Query length after trim should be at least $MIN_QUERY_CHAR characters"
            )
        }
        return withContext(dispatcher) {
            try {
                // Arguments go to AutoCompleteRequest in the order query, searchUse, maxItems,
                // center, and center may be null.
                val response = searchPDSApiService.getSearchSuggestions(
                    AutoCompleteRequest(
                        query,
                        searchUse,
                        maxItems,
                        center
                    )
                )
                if (response.isSuccessful()) {
                    val apiResponse = response.body()
                    // An empty success body is reported as SuccessNoData instead of being mapped,
                    // unlike the other methods, which pass a null body to their mapper.
                    if (apiResponse != null) {
                        ResultWrapper.Success(autocompleteResponseMapper.mapToDomain(apiResponse))
                    } else {
                        ResultWrapper.SuccessNoData
                    }
                } else {
                    ResultWrapper.GenericError(response.code(), response.message())
                }
            } catch (e: Exception) {
                ResultWrapper.GenericError(null, e.localizedMessage)
            }
        }
    }

    override suspend fun nextPlacardKeysBatch(batchSize: Int): List<String> {
        // A suspend call into the shared key source, which holds the keys last stored by
        // executeListingSearch.
        return placardKeysDataSource.nextBatch(batchSize)
    }

    override suspend fun readRecentSearches(): List<CachedAutoCompleteSuggestion> =
        withContext(dispatcher) {
            // Local reads also switch to the dispatcher, so the read does not run on the caller's
            // thread.
            searchLocalDataSource.readRecentSearches()
        }

    override suspend fun removeSavedSearch(key: String): ResultWrapper<Unit> {

        // The key is placed into the path as given, with no leading slash, like the
        // saved-searches path.
        val path = "aptsnet/mobile/user/savedSearch/$key"

        // Request method 3 is a DELETE
        val request = RestRequest(RestService.RequestMethod.DELETE, path, null, null)

        // Only the error flag is checked, and the reply body is never read. Any non-error reply
        // becomes ApiResponse.Success wrapping RegisterUserChangeResponse(true, 0, "").
        val restResponse =
            Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED).doRequest(request)
        val response = if (restResponse.error) {
            ApiResponse.Error(
                statusCode = restResponse.errorCode,
                error = Exception(restResponse.errorMessage)
            )
        } else {
            ApiResponse.Success(RegisterUserChangeResponse(true, 0, ""))
        }

        return if (response is ApiResponse.Success) {
            ResultWrapper.Success(Unit)
        } else {
            // The errorCode and errorMessage are dropped, so callers only see this fixed text.
            ResultWrapper.GenericError(null, "Failed to remove saved search")
        }
    }

    override suspend fun replaceRecentSearches(suggestions: List<CachedAutoCompleteSuggestion>) {
        withContext(dispatcher) {
            // The whole list is handed to the local source in a single call on the dispatcher.
            searchLocalDataSource.replaceRecentSearches(suggestions)
        }
    }

    override fun resetPlacardKeysPosition() {
        // Non-suspending and run on the caller's thread, like getPlacardKeys and
        // getPlacardKeysFlow.
        placardKeysDataSource.reset()
    }

    override suspend fun saveRecentSearch(suggestion: CachedAutoCompleteSuggestion) {
        withContext(dispatcher) {
            // Persists one suggestion through the local source on the dispatcher; the repository
            // adds no ordering, limit or de-duplication of its own.
            searchLocalDataSource.saveRecentSearch(suggestion)
        }
    }
}
