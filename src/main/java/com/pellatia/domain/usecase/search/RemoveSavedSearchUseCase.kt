package com.pellatia.domain.usecase.search

/**
 * Removes a saved search by key.
 */
interface RemoveSavedSearchUseCase {
    /**
     * Reports the outcome only as a Boolean, without the refreshed list. See
     * RemoveSavedSearchAndRefreshUseCase.
     */
    suspend operator fun invoke(key: String): Boolean
}
