/*
 * Removes a saved search by key and, if that succeeded, returns a freshly fetched list of saved
 * searches, so callers get the updated state from one call.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.SavedSearchSummary
import com.pellatia.domain.usecase.search.GetSavedSearchesUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchAndRefreshUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchUseCase
import com.pellatia.logger.LoggingUtility

class RemoveSavedSearchAndRefreshUseCaseImpl(
    private val removeSavedSearchUseCase: RemoveSavedSearchUseCase,
    private val getSavedSearchesUseCase: GetSavedSearchesUseCase
) : RemoveSavedSearchAndRefreshUseCase {

    override suspend fun invoke(key: String): ResultWrapper<List<SavedSearchSummary>> {
        val removed = removeSavedSearchUseCase(key)
        LoggingUtility.d(
            "RemoveSavedSearchAndRefreshUseCase",
            "Removed saved search: $removed"
        )

        // A false result stops here with a GenericError naming the key, so the list is not
        // re-read.
        if (!removed) {
            return ResultWrapper.GenericError(message = "Failed to remove saved search: $key")
        }

        return getSavedSearchesUseCase()
    }
}
