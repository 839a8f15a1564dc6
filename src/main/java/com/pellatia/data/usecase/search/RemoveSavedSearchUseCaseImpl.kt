/*
 * Reduces the repository's removal result to a boolean: true only for a Success variant, false for
 * every other variant, dropping any error details.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.RemoveSavedSearchUseCase

class RemoveSavedSearchUseCaseImpl(
    private val searchRepository: SearchRepository
) : RemoveSavedSearchUseCase {

    override suspend operator fun invoke(key: String): Boolean =
        when (searchRepository.removeSavedSearch(key)) {
            is ResultWrapper.Success -> {
                true
            }

            else -> false
        }
}
