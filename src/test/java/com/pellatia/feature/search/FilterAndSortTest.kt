package com.pellatia.feature.search

import android.app.Application
import com.pellatia.data.network.models.search.toApiSearchCriteria
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.OptionFlag
import com.pellatia.domain.models.search.Spec
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase
import com.pellatia.feature.search.ui.FilterContract
import com.pellatia.feature.search.ui.FilterViewModel
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J18: the filter and sort screen's view models: filters reach the search request, student housing finds universities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterAndSortTest {

    @Before fun start() = SearchTestSupport.start()
    @After fun stop() = SearchTestSupport.stop()

    private fun portAlder(vm: SearchSharedViewModel) {
        val found = runBlocking { GlobalContext.get().get<GetSearchSuggestionsUseCase>().invoke(query = "Port Alder") }
        vm.setEvent(Event.OnLocationSelected((found as ResultWrapper.Success).data.suggestions.first()))
        SearchTestSupport.awaitMain("pins") { vm.uiState.value.searchResultState is SearchContract.SearchResultState.Success }
    }

    @Test
    fun studentHousingFindsUniversitiesAndTheirDetails() {
        val vm = GlobalContext.get().get<SearchSharedViewModel>()
        portAlder(vm)
        vm.setEvent(Event.OnHousingTypeToggled(Spec.STUDENT))
        SearchTestSupport.awaitMain("colleges") { vm.uiState.value.collegesFetchState is SearchContract.CollegesFetchState.Success }
        val college = (vm.uiState.value.collegesFetchState as SearchContract.CollegesFetchState.Success).colleges.first()

        vm.setEvent(Event.OnUniversitySelected(college))
        SearchTestSupport.awaitMain("university pin") { vm.uiState.value.universityPin != null }
        assertEquals(college.id, vm.uiState.value.selectedCollegeId)
        assertNotNull(vm.uiState.value.criteria.geog?.box)

        // Tapping the university's marker fetches its details.
        vm.setEvent(Event.OnUniversityMarkerTapped)
        SearchTestSupport.awaitMain("college detail") {
            vm.uiState.value.collegeDetailFetchState is SearchContract.CollegeDetailFetchState.Success
        }
    }

    @Test
    fun showOnlyFlagsReachTheRequest() {
        val vm = GlobalContext.get().get<SearchSharedViewModel>()
        vm.setEvent(Event.OnShowOnlyToggled(SearchContract.ShowOnlyProperty.WITH_ROOMS_FOR_RENT))
        SearchTestSupport.awaitMain("flag set") { vm.uiState.value.criteria.o?.contains(OptionFlag.RENT_BY_ROOM) == true }
        val sent = vm.uiState.value.criteria.toApiSearchCriteria()
        assertNotEquals(0, (sent.o ?: 0) and OptionFlag.RENT_BY_ROOM.bit)
        assertNotEquals(0, (sent.criteria?.o ?: 0) and OptionFlag.RENT_BY_ROOM.bit)
    }

    @Test
    fun saveSearchLoginIsAskedOnce() {
        val vm = GlobalContext.get().get<FilterViewModel>()
        vm.setEvent(FilterContract.Event.OnSaveLoginRequired)
        SearchTestSupport.awaitMain("save login") { vm.uiState.value.navigationState == FilterContract.NavigationState.NavigateToSaveLogin }
        // The screen acknowledges; no back navigation follows the login screen.
        vm.setEvent(FilterContract.Event.OnNavigationHandled)
        SearchTestSupport.awaitMain("idle") { vm.uiState.value.navigationState == FilterContract.NavigationState.Idle }
        assertEquals(FilterContract.NavigationState.Idle, vm.uiState.value.navigationState)
    }
}
