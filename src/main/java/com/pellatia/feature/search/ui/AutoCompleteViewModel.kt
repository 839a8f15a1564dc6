/*
 * Drives a search auto-complete screen. On creation it starts streaming recent searches and loads
 * saved searches once, and each query change fetches suggestions. Each loaded list is kept in a
 * private cache and also mapped to UI models whose sourceIndex points back into that cache, so a
 * selected or removed row is resolved by its position in the cache of its type. Every load adds
 * its LoadAction to activeLoads before its call and removes it again on any result. A request
 * counter makes sure only the newest query's successful result replaces the suggestions.
 */
package com.pellatia.feature.search.ui

import androidx.lifecycle.viewModelScope
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.AutoCompleteItem
import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.SavedSearchSummary
import com.pellatia.domain.usecase.search.GetRecentSearchesUseCase
import com.pellatia.domain.usecase.search.GetSavedSearchesUseCase
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase
import com.pellatia.domain.usecase.search.MigrateRecentSearchesUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchAndRefreshUseCase
import com.pellatia.feature.search.ui.models.AutoCompleteItemType
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.launch

class AutoCompleteViewModel(
    private val migrateRecentSearchesUseCase: MigrateRecentSearchesUseCase,
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase,
    private val getRecentSearchesUseCase: GetRecentSearchesUseCase,
    private val getSavedSearchesUseCase: GetSavedSearchesUseCase,
    private val removeAndRefreshSavedSearchUseCase: RemoveSavedSearchAndRefreshUseCase,
) : ComposeViewModel<AutoCompleteContract.Event, AutoCompleteContract.State>() {

    /**
     * Positions in this list match the sourceIndex values in state.recentSearches, because both
     * are replaced from the same emission.
     */
    private var recentSearchesCache = listOf<AutoCompleteSuggestion>()
    private var savedSearchesCache: List<SavedSearchSummary> = listOf()
    private var suggestionsCache: List<AutoCompleteSuggestion> = listOf()
    /**
     * Bumped once per query change. For example, queries "a" then "ab" get ids 1 and 2. If the
     * reply for "a" arrives after "ab" was sent, 1 != 2 and that reply is dropped.
     */
    private var suggestionsRequestId = 0

    init {
        // The cache properties are declared above this block, so they are already initialized when
        // the loads it starts read or write them.
        init()
    }

    override fun createInitialState(): AutoCompleteContract.State =
        AutoCompleteContract.State()

    override fun handleEvent(event: AutoCompleteContract.Event) {
        when (event) {
            is AutoCompleteContract.Event.OnQueryChange -> {
                setState {
                    // The query is stored before the fetch starts, so the state holds the typed
                    // text even if the suggestions fail to load.
                    copy(query = event.query)
                }
                handleQueryChange(event.query)
            }

            is AutoCompleteContract.Event.OnSelectItem -> {
                // This is null when sourceIndex is past the end of the matching cache, for example
                // after a newer load shortened it. The selection is still recorded, with a null
                // lastAutoCompleteItem.
                val item = toAutoCompleteItem(event.item)
                setState {
                    copy(
                        lastSelected = event.item,
                        lastAutoCompleteItem = item,
                        lastItemTimestamp = System.currentTimeMillis(),
                    )
                }
            }

            is AutoCompleteContract.Event.OnRemoveSaved -> {
                // Remove from data layer using the saved search key
                savedSearchesCache.getOrNull(index = event.item.sourceIndex)?.key?.let {
                    // Nothing happens when the index is out of range or the saved search has a
                    // null key.
                    handleRemoveSavedSearch(it)
                }
            }
        }
    }


    /**
     * Runs once from init. On any non-success result only the loading marker is cleared, so the
     * cache and savedSearches keep their previous values.
     */
    private fun handleGetSavedSearches() {
        val action = AutoCompleteContract.LoadAction.LoadSavedSearches
        viewModelScope.launch {
            setState {
                copy(activeLoads = activeLoads + action)
            }

            val result = getSavedSearchesUseCase.invoke()
            when (result) {
                is ResultWrapper.Success -> {
                    // The cache is assigned before the state is built from it, so each UI row's
                    // sourceIndex refers to this exact list.
                    savedSearchesCache = result.data
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                            savedSearches = savedSearchesCache.mapIndexed { index, item ->
                                AutoCompleteItemUiModel(
                                    type = AutoCompleteItemType.Saved,
                                    keyword = item.name.orEmpty(),
                                    sourceIndex = index,
                                )
                            },
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                        )
                    }
                }
            }
        }
    }

    private fun handleGetRecentSearches() {
        viewModelScope.launch {
            // The migration is called before collection starts, so the first recent-searches
            // emission is read after it.
            migrateRecentSearchesUseCase()
            // collect suspends for as long as the flow stays active, which is why this runs in its
            // own coroutine, apart from the saved-search load.
            getRecentSearchesUseCase.asFlow().collect {
                recentSearchesCache = it
                setState {
                    copy(
                        recentSearches = it.mapIndexed { index, item ->
                            AutoCompleteItemUiModel(
                                type = AutoCompleteItemType.Recent,
                                keyword = item.description.orEmpty(),
                                sourceIndex = index,
                            )
                        }
                    )
                }
            }
        }
    }

    private fun handleQueryChange(query: String) {
        val action = AutoCompleteContract.LoadAction.LoadSuggestions
        // The counter is incremented before launching, so ids follow the order of the events even
        // if the coroutines finish out of order.
        val requestId = ++suggestionsRequestId
        viewModelScope.launch {
            setState {
                copy(activeLoads = activeLoads + action)
            }
            val result = getSearchSuggestionsUseCase.invoke(query = query)
            when (result) {
                is ResultWrapper.Success -> {
                    // A stale success is discarded, but its action is still taken out of
                    // activeLoads so the loading marker is cleared.
                    if (requestId != suggestionsRequestId) {
                        setState { copy(activeLoads = activeLoads - action) }
                        return@launch
                    }
                    // Failures skip both the id check and this update, so they leave the current
                    // suggestions in place whatever request they came from.
                    suggestionsCache = result.data.suggestions
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                            suggestions = suggestionsCache.mapIndexed { index, item ->
                                AutoCompleteItemUiModel(
                                    type = AutoCompleteItemType.Suggestion,
                                    keyword = item.description.orEmpty(),
                                    sourceIndex = index,
                                )
                            },
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                        )
                    }
                }
            }
        }
    }

    /**
     * Called only with a key taken from savedSearchesCache by the removed row's sourceIndex.
     */
    private fun handleRemoveSavedSearch(key: String) {
        val action = AutoCompleteContract.LoadAction.RemoveSavedSearch
        viewModelScope.launch {
            setState {
                copy(activeLoads = activeLoads + action)
            }

            // On success the use case's returned list replaces both the cache and savedSearches,
            // so the indices of the remaining rows are renumbered from zero.
            val result = removeAndRefreshSavedSearchUseCase.invoke(key)
            when (result) {
                is ResultWrapper.Success -> {
                    savedSearchesCache = result.data
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                            savedSearches = savedSearchesCache.mapIndexed { index, item ->
                                AutoCompleteItemUiModel(
                                    type = AutoCompleteItemType.Saved,
                                    keyword = item.name.orEmpty(),
                                    sourceIndex = index,
                                )
                            },
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    // On failure the old list stays shown, and its indices still match the
                    // unchanged cache.
                    setState {
                        copy(
                            activeLoads = activeLoads - action,
                        )
                    }
                }
            }
        }
    }

    private fun init() {
        handleGetRecentSearches()
        handleGetSavedSearches()
    }

    /**
     * Resolves a UI row back to its domain item by looking up sourceIndex in the cache that
     * matches the row's type. An index out of range for that cache gives null.
     */
    private fun toAutoCompleteItem(item: AutoCompleteItemUiModel): AutoCompleteItem? {
        val index = item.sourceIndex
        return when (item.type) {
            AutoCompleteItemType.Recent -> recentSearchesCache.getOrNull(index)?.let {
                AutoCompleteItem.Recent(it)
            }

            AutoCompleteItemType.Suggestion -> suggestionsCache.getOrNull(index)?.let { AutoCompleteItem.Suggestion(it) }
            AutoCompleteItemType.Saved -> savedSearchesCache.getOrNull(index)?.let { AutoCompleteItem.Saved(it) }
            else -> {
                // Item types other than Recent, Suggestion and Saved have no cache here, so they
                // resolve to null.
                null
            }
        }
    }
}
