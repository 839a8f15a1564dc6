/*
 * Gives recent searches as autocomplete suggestions, either as a one-time read or as a flow, and
 * caps both at the same limit.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.GetRecentSearchesUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecentSearchesUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetRecentSearchesUseCase {

    companion object {
        private const val MAX_RECENT_SEARCHES = 10
    }

    /**
     * Keeps the first ten entries in repository order, so a shorter list is returned whole and an
     * empty one stays empty.
     */
    override suspend fun invoke(): List<AutoCompleteSuggestion> {
        return searchRepository
            .readRecentSearches()
            .take(MAX_RECENT_SEARCHES)
            .map { it.suggestion }
    }

    /**
     * The same cap is applied again to every list the repository flow emits.
     */
    override fun asFlow(): Flow<List<AutoCompleteSuggestion>> {
        return searchRepository
            .getRecentSearchesFlow()
            .map { list -> list.take(MAX_RECENT_SEARCHES).map { it.suggestion } }
    }
}
