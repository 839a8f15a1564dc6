/*
 * Describes the auto-complete screen's contract: the events the UI sends, the markers for loads in
 * progress, and the immutable state it renders. State keeps the markers of loads currently in
 * progress in activeLoads, and isLoading is derived from that set.
 */
package com.pellatia.feature.search.ui

import com.pellatia.domain.models.search.AutoCompleteItem
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

interface AutoCompleteContract {
    sealed class Event : UiEvent {
        data class OnSelectItem(val item: AutoCompleteItemUiModel) : Event()
        data class OnRemoveSaved(val item: AutoCompleteItemUiModel) : Event()
        data class OnQueryChange(val query: String) : Event()
    }

    /**
     * Each LoadAction member is a singleton object, so activeLoads holds each kind at most once.
     */
    interface LoadAction {
        object LoadSavedSearches : LoadAction
        object LoadSuggestions : LoadAction
        object RemoveSavedSearch : LoadAction
    }

    /**
     * Every field has a default, so State() is an empty screen with no query, selection or lists.
     */
    data class State(
        val activeLoads: Set<LoadAction> = emptySet(),
        val query: String = "",
        val lastSelected: AutoCompleteItemUiModel? = null,
        val lastAutoCompleteItem: AutoCompleteItem? = null,
        val lastItemTimestamp: Long = 0L,
        val suggestions: List<AutoCompleteItemUiModel> = emptyList(),
        val recentSearches: List<AutoCompleteItemUiModel> = emptyList(),
        val savedSearches: List<AutoCompleteItemUiModel> = emptyList()
    ) : UiState {
        // Only an active saved-search removal counts as loading.
        val isLoading: Boolean
            get() = activeLoads.any { it in setOf(LoadAction.RemoveSavedSearch) }
    }
}
