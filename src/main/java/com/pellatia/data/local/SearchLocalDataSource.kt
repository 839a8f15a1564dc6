/*
 * Stores the recent-search history as one JSON string in a preferences DataStore, next to a string
 * flag that records whether the legacy migration has run. Reads go through either the continuous
 * recentSearchesFlow or the one-shot readRecentSearches, and both fall back to an empty list when
 * the value is absent or cannot be parsed. Every write replaces the whole encoded list:
 * saveRecentSearch prepends one entry, replaceRecentSearches overwrites the list, and
 * clearRecentSearches removes the key.
 */
package com.pellatia.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.logger.LoggingUtility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * DataStore instance for search preferences.
 */
private val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(name = "search_preferences")

class SearchLocalDataSource(private val context: Context) {

    // encodeDefaults also writes properties that hold their default values, so stored JSON carries
    // every field, and ignoreUnknownKeys lets records with extra fields still decode.
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    companion object {
        private val RECENT_SEARCHES_KEY = stringPreferencesKey("search_recent_searches")
        /**
         * Stored as the string "true" rather than as a boolean key, and isMigrationDone compares
         * against that exact text.
         */
        private val MIGRATION_DONE_KEY = stringPreferencesKey("search_migration_done")
    }

    // Emits a freshly decoded list on every DataStore change; decode failures are swallowed
    // silently here, while readRecentSearches logs them.
    val recentSearchesFlow: Flow<List<CachedAutoCompleteSuggestion>> = context.searchDataStore.data
        .map { prefs ->
            val jsonStr = prefs[RECENT_SEARCHES_KEY] ?: "[]"
            try {
                json.decodeFromString(ListSerializer(CachedAutoCompleteSuggestion.serializer()), jsonStr)
            } catch (_: Exception) {
                emptyList()
            }
        }

    // Takes a single snapshot of the stored value; a missing key decodes as an empty array.
    suspend fun readRecentSearches(): List<CachedAutoCompleteSuggestion> = runCatching {
        val jsonStr = context.searchDataStore.data
            .map { it[RECENT_SEARCHES_KEY] ?: "[]" }
            .first()
        json.decodeFromString(ListSerializer(CachedAutoCompleteSuggestion.serializer()), jsonStr)
    }.getOrElse {
        LoggingUtility.e("SearchLocalDataSource", "Error reading recent searches", it)
        emptyList()
    }

    // Builds the new list by reading the stored list and putting the new entry first. Nothing is
    // removed or deduplicated, so the same suggestion can appear more than once.
    suspend fun saveRecentSearch(suggestion: CachedAutoCompleteSuggestion) {
        context.searchDataStore.edit { prefs ->
            val current = readRecentSearches()
            val updated = listOf(suggestion) + current
            prefs[RECENT_SEARCHES_KEY] = json.encodeToString(
                ListSerializer(CachedAutoCompleteSuggestion.serializer()), updated
            )
        }
    }

    suspend fun clearRecentSearches() {
        // Removing the key makes both readers see an empty list through their "[]" fallback.
        context.searchDataStore.edit { prefs -> prefs.remove(RECENT_SEARCHES_KEY) }
    }

    // Encoding happens before the edit, so a serialization failure leaves the stored list
    // unchanged; errors from encoding or writing are logged, not rethrown.
    suspend fun replaceRecentSearches(suggestions: List<CachedAutoCompleteSuggestion>) {
        runCatching {
            val jsonStr = json.encodeToString(ListSerializer(CachedAutoCompleteSuggestion.serializer()), suggestions)
            context.searchDataStore.edit { prefs -> prefs[RECENT_SEARCHES_KEY] = jsonStr }
        }.onFailure { LoggingUtility.e("SearchLocalDataSource", "Error replacing recent searches", it) }
    }

    // Any value other than exactly "true", including an absent key, counts as not done.
    suspend fun isMigrationDone(): Boolean = context.searchDataStore.data
        .map { it[MIGRATION_DONE_KEY] == "true" }
        .first()

    suspend fun setMigrationDone() {
        context.searchDataStore.edit { prefs -> prefs[MIGRATION_DONE_KEY] = "true" }
    }
}
