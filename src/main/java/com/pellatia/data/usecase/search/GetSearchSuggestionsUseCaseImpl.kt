/*
 * Fetches autocomplete suggestions for a query from the search repository and trims a successful
 * result to its first five entries, rebuilding the wrapper around the shortened list.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase

class GetSearchSuggestionsUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetSearchSuggestionsUseCase {
    override suspend operator fun invoke(query: String): ResultWrapper<AutoCompleteSuggestionItems> =
        when (val result = searchRepository.getSearchSuggestions(query)) {
            is ResultWrapper.Success -> {
                ResultWrapper.Success(
                    AutoCompleteSuggestionItems(
                        result.data.suggestions.take(5)
                    )
                )
            }
            else -> {
                // Any non-success variant is returned unchanged, so repository errors reach the
                // caller as they are.
                result
            }
        }
}
