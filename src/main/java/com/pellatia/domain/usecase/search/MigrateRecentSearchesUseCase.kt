/*
 * Contract for a suspending migration of recent searches that returns nothing.
 */
package com.pellatia.domain.usecase.search

interface MigrateRecentSearchesUseCase {
    suspend operator fun invoke()
}
