/*
 * Contract that maps a query string to autocomplete suggestion items inside a ResultWrapper.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems

interface GetSearchSuggestionsUseCase {
    suspend operator fun invoke(query: String): ResultWrapper<AutoCompleteSuggestionItems>
}
