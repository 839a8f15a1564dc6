/*
 * Backs the rent-fit screen by keeping the current filter criteria, running listing searches for
 * them and fetching type-ahead suggestions, with the network work handed to the injected search
 * and type-ahead view models. Criteria go through updateSearchCriteria, which saves them under one
 * cache key and publishes them as LiveData. On construction, the saved criteria are read back and
 * published without being saved again. A search publishes progress true, then a listing response,
 * then progress false. Suggestions come back through a main-thread callback rather than LiveData.
 */
package com.pellatia.mobile.android.viewmodels.rentfit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.feature.rentfit.data.RentFitFilterCriteria
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class RentFitViewModel(
    private val typeAheadViewModel: TypeAheadViewModel,
    private val searchViewModel: SearchViewModel,
    internal val cache: LocalCache<RentFitFilterCriteria>
) : BaseViewModel() {

    companion object {
        const val RENT_FIT_EXECUTE_SEARCH_TAG = "rentFitExecuteSearch"
        /**
         * Every read and write of the saved criteria uses this single key.
         */
        private const val RENT_FIT_SEARCH_CRITERIA_CACHE_KEY = "rent_fit_search_criteria_cache_key"
    }

    /**
     * Posted true before a search starts and false after its response is posted, on both the
     * success and the error path.
     */
    private val searchProgress = MutableLiveData<Boolean>()
    private val mutableListingSearchResponse = MutableLiveData<ListingSearchResponse>()
    private val mutableSearchCriteria = MutableLiveData<RentFitFilterCriteria>()
    private val errorEmitter = MutableLiveData<Throwable>()

    val error: LiveData<Throwable>
        get() = errorEmitter

    val listingSearchResponse: LiveData<ListingSearchResponse>
        get() = mutableListingSearchResponse

    val progressObserver: LiveData<Boolean>
        get() = searchProgress

    val searchCriteria: LiveData<RentFitFilterCriteria>
        get() = mutableSearchCriteria

    init {
        loadFromCache()
    }

    // Restores the last criteria without writing it back to disk
    private fun loadFromCache() {
        launchViewModelTaskIO {
            val criteria = cache.get(RENT_FIT_SEARCH_CRITERIA_CACHE_KEY, RentFitFilterCriteria::class.java)
            // A null result, such as when nothing has been saved yet, leaves searchCriteria unset,
            // because updateSearchCriteria posts only non-null criteria.
            updateSearchCriteria(criteria, false)
        }
    }

    fun executeSearch(rentFitFilterCriteria: RentFitFilterCriteria) {
        // Saves and publishes the criteria before the request, so observers see the new filter
        // even if the search fails.
        updateSearchCriteria(rentFitFilterCriteria)
        searchProgress.postValue(true)
        launchViewModelTaskIO {
            val searchRequest = rentFitFilterCriteria.searchRequest
            when (val response = searchViewModel.fetchListings(searchRequest, RENT_FIT_EXECUTE_SEARCH_TAG)) {
                is ApiResponse.Success -> {
                    // A null success body is replaced by a fresh instance created by reflection,
                    // so observers always get a non-null response. This needs
                    // ListingSearchResponse to have a no-argument constructor.
                    mutableListingSearchResponse.postValue(
                        response.response as ListingSearchResponse? ?: ListingSearchResponse::class.java.newInstance()
                    )
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "Error")
                    // An error is published as an empty response, so the screen shows no results,
                    // and progress is still reset below.
                    mutableListingSearchResponse.postValue(ListingSearchResponse::class.java.newInstance())
                }
            }
            searchProgress.postValue(false)
        }
    }

    fun getTypeAheadSuggestions(
        request: MultiFamilyTypeAheadRequest,
        cb: (MultiFamilyTypeAheadResponse?) -> Unit
    ) {
        launchViewModelTaskIO {
            val suggestions = when (val response = typeAheadViewModel.getSearchSuggestions(request)) {
                is ApiResponse.Success -> {
                    response.response as MultiFamilyTypeAheadResponse?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "No suggestion found")
                    null
                }
            }
            // The callback runs on the main thread, so it may update views directly. It receives
            // null when the lookup errors or returns no body.
            withContext(Dispatchers.Main) {
                cb(suggestions)
            }
        }
    }

    internal fun updateSearchCriteria(
        searchCriteria: RentFitFilterCriteria?,
        cacheToDisk: Boolean = true
    ) {
        launchViewModelTaskIO {
            if (cacheToDisk) {
                // Skipped when restoring from the cache, so loading does not rewrite the value it
                // just read.
                cache.save(RENT_FIT_SEARCH_CRITERIA_CACHE_KEY, searchCriteria)
            }
            searchCriteria?.let { mutableSearchCriteria.postValue(it) }
        }
    }
}
