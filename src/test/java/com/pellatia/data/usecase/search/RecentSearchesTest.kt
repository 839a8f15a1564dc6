/*
 * Drives the recent-search and suggestion use cases against a SearchRepository built with
 * java.lang.reflect.Proxy. The proxy answers three methods from the two mutable fields, and any
 * other method throws, so a use case calling anything else fails the test. One test checks
 * ordering and the ten-entry cap on saved picks; the other checks that suggestions are cut to five
 * and that errors come through unchanged.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems
import com.pellatia.domain.models.search.CachedAutoCompleteSuggestion
import com.pellatia.domain.models.search.GeogType
import com.pellatia.domain.repository.SearchRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The autocomplete screen's lists: recent searches kept, suggestions cut. */
class RecentSearchesTest {

    /**
     * The proxy both reads and replaces this list, so after a save it holds exactly what the use
     * case wrote.
     */
    private var recents = listOf<CachedAutoCompleteSuggestion>()
    /**
     * Starts as NetworkError, so the first suggestion call meets an error.
     */
    private var suggestions: ResultWrapper<AutoCompleteSuggestionItems> = ResultWrapper.NetworkError

    /** The repository the use cases are given, answering from the fields above. */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchRepository::class.java)) { _, m, args ->
        when (m.name) {
            "readRecentSearches" -> recents
            "replaceRecentSearches" -> { recents = (args[0] as List<*>).map { it as CachedAutoCompleteSuggestion }; Unit }
            "getSearchSuggestions" -> suggestions
            else -> throw UnsupportedOperationException(m.name)
        }
    } as SearchRepository

    /**
     * Without an explicit id, the name's length is used, e.g. place("Port") gets 4.
     */
    private fun place(name: String, id: Int = name.length) = AutoCompleteSuggestion(name, GeogType.CITY, id)

    @Test
    fun aPickIsPutFirstOnceAndTenAreKept() = runBlocking {
        // Timestamps run from 999 down to 990, so the stored order is Place 1 through Place 10.
        recents = (1..10).map { CachedAutoCompleteSuggestion(place("Place $it", it), timestamp = 1_000L - it) }
        val save = SaveRecentSearchUseCaseImpl(repository)
        save(place("Place 5", 5))
        // Saving an existing entry moves it to the front without duplicating it, the others keep
        // their order, and the list stays at ten.
        assertEquals(listOf(5, 1, 2, 3, 4, 6, 7, 8, 9, 10), recents.map { it.suggestion.geographyID })
        // Same name, other place: a new entry, and the oldest goes.
        save(place("Place 5", 55))
        // 55 goes first, 5 slides to second, and 10 falls off the end; the same name alone does
        // not merge entries.
        assertEquals(listOf(55, 5, 1, 2, 3, 4, 6, 7, 8, 9), recents.map { it.suggestion.geographyID })
        // Reading returns the stored suggestions in stored order, with their timestamps dropped.
        assertEquals(recents.map { it.suggestion }, GetRecentSearchesUseCaseImpl(repository)())
    }

    @Test
    fun suggestionsAreCutToFiveAndErrorsPassThrough() = runBlocking {
        val use = GetSearchSuggestionsUseCaseImpl(repository)
        // The error comes back as is, not wrapped or emptied.
        assertEquals(ResultWrapper.NetworkError, use("port"))
        suggestions = ResultWrapper.Success(AutoCompleteSuggestionItems((1..8).map { place("P$it", it) }))
        val shown = (use("port") as ResultWrapper.Success).data.suggestions
        // Of eight suggestions only the first five are kept, in their original order.
        assertEquals((1..5).toList(), shown.map { it.geographyID })
    }
}
