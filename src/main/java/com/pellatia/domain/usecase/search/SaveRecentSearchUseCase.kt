/*
 * Contract that stores one autocomplete suggestion as a recent search.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.models.search.AutoCompleteSuggestion

interface SaveRecentSearchUseCase {
    suspend operator fun invoke(suggestion: AutoCompleteSuggestion)
}
