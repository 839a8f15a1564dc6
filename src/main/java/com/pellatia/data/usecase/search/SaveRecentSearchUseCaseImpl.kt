/*
 * Records a chosen suggestion as the newest recent search by dropping matching entries, adding it
 * stamped with the current time, then sorting and capping the list before it replaces the stored
 * one.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.SaveRecentSearchUseCase

class SaveRecentSearchUseCaseImpl(
    private val searchRepository: SearchRepository
) : SaveRecentSearchUseCase {

    override suspend operator fun invoke(suggestion: AutoCompleteSuggestion) {
        val currentSearches = searchRepository.readRecentSearches()
        // Matches on description, geography type and geography ID together, so picking the same
        // place again moves it to the top instead of duplicating it.
        val filtered = currentSearches.filter {
            !(it.suggestion.description == suggestion.description &&
                it.suggestion.geographyType == suggestion.geographyType &&
                it.suggestion.geographyID == suggestion.geographyID)
        }
        val mutable = filtered.toMutableList()
        mutable.add(0, CachedAutoCompleteSuggestion(suggestion, System.currentTimeMillis()))
        val limited = mutable
            .sortedByDescending { it.timestamp }
            .take(MAX_RECENT_SEARCHES)
        searchRepository.replaceRecentSearches(limited)
    }

    companion object {
        private const val MAX_RECENT_SEARCHES = 10
    }
}
