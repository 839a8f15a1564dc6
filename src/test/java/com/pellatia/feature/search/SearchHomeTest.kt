package com.pellatia.feature.search

import android.app.Application
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16: the search home's view model finds listing pins for a chosen place and narrows them with filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHomeTest {

    @Before fun start() = SearchTestSupport.start()
    @After fun stop() = SearchTestSupport.stop()

    private fun SearchSharedViewModel.pins() =
        (uiState.value.searchResultState as? SearchContract.SearchResultState.Success)?.pins.orEmpty()

    private fun SearchSharedViewModel.awaitResult(what: String) =
        SearchTestSupport.awaitMain(what) { uiState.value.searchResultState != SearchContract.SearchResultState.Loading }

    @Test
    fun chosenPlaceLoadsPinsAndFiltersNarrowThem() {
        val koin = GlobalContext.get()
        val vm = koin.get<SearchSharedViewModel>()
        vm.setEvent(Event.OnInit())
        vm.awaitResult("first search")
        // The default area has no listings in the stand-in data.
        assertEquals(SearchContract.SearchResultState.Empty, vm.uiState.value.searchResultState)

        val place = runBlocking { koin.get<GetSearchSuggestionsUseCase>().invoke(query = "Port Alder") }
        val suggestion = (place as ResultWrapper.Success).data.suggestions.first()
        vm.setEvent(Event.OnLocationSelected(suggestion))
        SearchTestSupport.awaitMain("pins of the place") { vm.pins().isNotEmpty() }
        // pinCount is the result count the server reports (units), shown on the "View N Results" buttons.
        val all = vm.uiState.value.pinCount
        assertTrue(all >= vm.pins().size)

        // "4+" beds is a lower bound only.
        vm.setEvent(Event.OnBedTileClicked(4))
        SearchTestSupport.awaitMain("beds filter") { vm.uiState.value.pinCount < all }
        assertEquals(4, vm.uiState.value.criteria.minBeds)
        assertNull(vm.uiState.value.criteria.maxBeds)
        assertTrue(vm.uiState.value.appliedFilterLabels.containsKey(SearchContract.FilterPill.BedsAndBaths))

        vm.setEvent(Event.OnClearAllFilters)
        SearchTestSupport.awaitMain("filters cleared") { vm.uiState.value.pinCount == all }
    }
}
