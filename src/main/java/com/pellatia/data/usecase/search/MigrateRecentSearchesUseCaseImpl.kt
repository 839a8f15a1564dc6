/*
 * Runs a one-time move of recent searches from the legacy cache into the repository, guarded by a
 * done flag in the local data source. Mapped legacy entries are sorted newest first by timestamp,
 * cut to ten and replace the stored recent searches; then the flag is set and the legacy cache is
 * cleared.
 */
package com.pellatia.data.usecase.search

import com.pellatia.data.local.LegacySearchCache
import com.pellatia.data.local.LegacySearchMapper
import com.pellatia.data.local.SearchLocalDataSource
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.MigrateRecentSearchesUseCase

class MigrateRecentSearchesUseCaseImpl(
    private val searchLocalDataSource: SearchLocalDataSource,
    private val searchRepository: SearchRepository,
    private val legacySearchCache: LegacySearchCache
) : MigrateRecentSearchesUseCase {

    override suspend operator fun invoke() {
        // Once the flag is set, later calls return here without touching either store.
        if (searchLocalDataSource.isMigrationDone()) return

        try {
            val mappedSearches = LegacySearchMapper.mapLegacySearches(
                legacySearchCache.readLegacyCachedSearches()
            )

            if (mappedSearches.isNotEmpty()) {
                // Limit to 10 searches and persist
                val limited = mappedSearches
                    .sortedByDescending { it.timestamp }
                    .take(10)

                searchRepository.replaceRecentSearches(limited)
            }

            // Mark migration as done regardless of results (success or empty)
            searchLocalDataSource.setMigrationDone()

            if (mappedSearches.isNotEmpty()) {
                // Runs only when entries were mapped, and only after the flag is already set.
                legacySearchCache.deleteLegacyCachedSearches()
            }
        } catch (_: Exception) {
            // Even on exception, mark as done
            searchLocalDataSource.setMigrationDone()
        }
    }
}
