/*
 * Contract that loads the saved search summaries as a list wrapped in ResultWrapper.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.SavedSearchSummary

interface GetSavedSearchesUseCase {
    suspend operator fun invoke(): ResultWrapper<List<SavedSearchSummary>>
}
