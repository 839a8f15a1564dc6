package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.SavedSearchSummary

/**
 * Removes a saved search by key and returns the refreshed list of saved searches.
 */
interface RemoveSavedSearchAndRefreshUseCase {
    /**
     * Unlike RemoveSavedSearchUseCase's Boolean, the result carries the refreshed list after
     * removal.
     */
    suspend operator fun invoke(key: String): ResultWrapper<List<SavedSearchSummary>>
}
