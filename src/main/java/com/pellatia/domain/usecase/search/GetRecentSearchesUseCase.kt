/*
 * Exposes recent search suggestions in two ways: a one-shot suspending read, and a Flow of
 * suggestion lists.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.models.search.AutoCompleteSuggestion
import kotlinx.coroutines.flow.Flow

interface GetRecentSearchesUseCase {
    suspend operator fun invoke(): List<AutoCompleteSuggestion>
    fun asFlow(): Flow<List<AutoCompleteSuggestion>>
}
