package com.pellatia.feature.search

import android.app.Application
import com.pellatia.domain.models.search.AutoCompleteItem
import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.usecase.search.GetRecentSearchesUseCase
import com.pellatia.domain.usecase.search.SaveRecentSearchUseCase
import com.pellatia.feature.search.ui.AutoCompleteContract
import com.pellatia.feature.search.ui.AutoCompleteViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J17: type a place, get suggestions, pick one; the pick becomes a recent search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoCompleteTest {

    @Before fun start() = SearchTestSupport.start()
    @After fun stop() = SearchTestSupport.stop()

    @Test
    fun pickedSuggestionBecomesRecentSearch() {
        val koin = GlobalContext.get()
        val vm = koin.get<AutoCompleteViewModel>()
        vm.setEvent(AutoCompleteContract.Event.OnQueryChange("Port Alder"))
        SearchTestSupport.awaitMain("suggestions") { vm.uiState.value.suggestions.isNotEmpty() }
        val first = vm.uiState.value.suggestions.first()
        assertEquals("Port Alder, OR", first.keyword)

        vm.setEvent(AutoCompleteContract.Event.OnSelectItem(first))
        SearchTestSupport.awaitMain("selection") { vm.uiState.value.lastItemTimestamp > 0 }
        val picked = vm.uiState.value.lastAutoCompleteItem as AutoCompleteItem.Suggestion
        assertEquals("Port Alder, OR", picked.suggestion.description)

        // What the search graph does with the pick (SearchNavGraph.searchHomeScreen).
        runBlocking { koin.get<SaveRecentSearchUseCase>().invoke(picked.suggestion) }
        SearchTestSupport.awaitMain("recent searches") {
            vm.uiState.value.recentSearches.any { it.keyword == "Port Alder, OR" }
        }
    }

    @Test
    fun shortQueryAsksNothing() {
        val vm = GlobalContext.get().get<AutoCompleteViewModel>()
        vm.setEvent(AutoCompleteContract.Event.OnQueryChange("Po"))
        SearchTestSupport.awaitMain("query applied") { vm.uiState.value.query == "Po" && vm.uiState.value.activeLoads.isEmpty() }
        assertTrue(vm.uiState.value.suggestions.isEmpty())
    }

    @Test
    fun recentSearchesKeepTenNewestWithoutRepeats() = runBlocking {
        val koin = GlobalContext.get()
        val save = koin.get<SaveRecentSearchUseCase>()
        for (i in 1..12) {
            save(AutoCompleteSuggestion(description = "Place $i", geographyID = i))
            Thread.sleep(2) // distinct timestamps
        }
        save(AutoCompleteSuggestion(description = "Place 5", geographyID = 5))
        val recents = koin.get<GetRecentSearchesUseCase>().invoke().map { it.description }
        assertEquals(listOf("Place 5", "Place 12", "Place 11", "Place 10", "Place 9", "Place 8", "Place 7", "Place 6", "Place 4", "Place 3"), recents)
    }
}
