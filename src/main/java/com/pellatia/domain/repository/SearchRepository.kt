/*
 * Declares the search data contract: listing searches that yield map pins, placard details and
 * batched placard keys, autocomplete suggestions, college and nearby-place lookups, saved
 * searches, and stored recent searches. Calls that can fail return ResultWrapper, so callers must
 * handle the error branch. The placard-key and recent-search methods instead return plain values
 * or flows.
 */
package com.pellatia.domain.repository

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.placard.PlacardRequest
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.domain.models.search.CollegeDetailResponse
import com.pellatia.domain.models.search.CollegeResponse
import com.pellatia.domain.models.search.NearbyPlace
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.SavedSearchSummary
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.SearchMapPin
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun executeListingSearch(criteria: SearchCriteria): ResultWrapper<List<SearchMapPin>>
    suspend fun getPlacards(request: PlacardRequest): ResultWrapper<List<Placard>>
    /**
     * Takes an explicit start index, unlike nextPlacardKeysBatch, which takes none; both default
     * to batches of 20.
     */
    fun getPlacardKeys(startIndex: Int, batchSize: Int = 20): List<String>
    suspend fun nextPlacardKeysBatch(batchSize: Int = 20): List<String>
    fun getPlacardKeysFlow(): Flow<List<String>>
    fun resetPlacardKeysPosition()
    /**
     * By default this asks for up to 40 items with no center point, and searchUse is 1.
     */
    suspend fun getSearchSuggestions(
        query: String,
        maxItems: Int = 40,
        searchUse: Int = 1,
        center: List<Double>? = null
    ): ResultWrapper<AutoCompleteSuggestionItems>
    suspend fun fetchColleges(boundingBox: List<Double>): ResultWrapper<CollegeResponse>
    suspend fun getCollegeDetail(ids: List<Int>): ResultWrapper<CollegeDetailResponse>
    suspend fun fetchNearbyPlaces(latitude: Double, longitude: Double, keyword: String? = null): ResultWrapper<List<NearbyPlace>>
    suspend fun getSavedSearches(pageNumber: Int, pageSize: Int): ResultWrapper<List<SavedSearchSummary>>
    suspend fun removeSavedSearch(key: String): ResultWrapper<Unit>
    suspend fun saveRecentSearch(suggestion: CachedAutoCompleteSuggestion)
    suspend fun readRecentSearches(): List<CachedAutoCompleteSuggestion>
    /**
     * Takes a whole list, unlike saveRecentSearch, which takes a single suggestion.
     */
    suspend fun replaceRecentSearches(suggestions: List<CachedAutoCompleteSuggestion>)
    fun getRecentSearchesFlow(): Flow<List<CachedAutoCompleteSuggestion>>
}
