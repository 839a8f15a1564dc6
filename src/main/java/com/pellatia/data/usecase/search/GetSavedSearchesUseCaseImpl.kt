/*
 * Loads the saved-search summaries by asking the search repository for one fixed page and returns
 * its result unchanged.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.SavedSearchSummary
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.GetSavedSearchesUseCase

class GetSavedSearchesUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetSavedSearchesUseCase {

    companion object {
        private const val DEFAULT_PAGE_NUMBER = 1
        private const val DEFAULT_PAGE_SIZE = 50
    }

    /**
     * Only page 1 with up to 50 entries is requested, so saved searches beyond that first page are
     * not returned.
     */
    override suspend fun invoke(): ResultWrapper<List<SavedSearchSummary>> {
        return searchRepository.getSavedSearches(
            pageNumber = DEFAULT_PAGE_NUMBER,
            pageSize = DEFAULT_PAGE_SIZE
        )
    }
}
