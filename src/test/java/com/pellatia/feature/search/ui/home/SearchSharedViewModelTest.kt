/*
 * Builds SearchSharedViewModel over four hand-written use cases that record their arguments, sends
 * Events through handleEvent, and then checks the recorded SearchCriteria and the view model's
 * uiState. The listing search is debounced on the main looper, so sent() advances that looper and
 * expects exactly one search per burst of events. The answer field picks what the listing search
 * returns, so a test can change it between searches. JUnit makes a new instance for each test, so
 * the recording lists start empty every time.
 */
package com.pellatia.feature.search.ui.home

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.pellatia.data.network.mappers.ApiGetSearchSuggestionsMapper
import com.pellatia.data.network.models.autocomplete.ApiAutoCompleteResponse
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.College
import com.pellatia.domain.models.search.CollegeDetailResponse
import com.pellatia.domain.models.search.CollegeResponse
import com.pellatia.domain.models.search.GeogType
import com.pellatia.domain.models.search.ListingPin
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.NearbyPlace
import com.pellatia.domain.models.search.OptionFlag
import com.pellatia.domain.models.search.Per
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.Spec
import com.pellatia.domain.models.search.Tool
import com.pellatia.domain.usecase.search.ExecuteListingSearchUseCase
import com.pellatia.domain.usecase.search.FetchCollegesUseCase
import com.pellatia.domain.usecase.search.FetchNearbyPlacesUseCase
import com.pellatia.domain.usecase.search.GetCollegeDetailUseCase
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchContract.FilterPill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The search home's reducers: what each filter event puts in the search sent, its pill, and the result state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSharedViewModelTest {

    /**
     * Every criteria the listing search received, in order; sent() compares its size before and
     * after a burst.
     */
    private val searches = mutableListOf<SearchCriteria>()
    /**
     * Each bounding box the college lookup was asked for, as [minLng, minLat, maxLng, maxLat].
     */
    private val collegeBoxes = mutableListOf<List<Double>>()
    /**
     * Each nearby-places call as (latitude, longitude, keyword).
     */
    private val nearby = mutableListOf<Triple<Double, Double, String?>>()
    /**
     * It is read when each search runs, so assigning it before sent() changes only the searches
     * after that.
     */
    private var answer: ResultWrapper<ListingSearchResponse> = ResultWrapper.Success(ListingSearchResponse())

    private lateinit var vm: SearchSharedViewModel

    @Before
    fun setUp() {
        vm = SearchSharedViewModel(
            object : ExecuteListingSearchUseCase {
                // Gives the answer as it is now and records the criteria it was called with.
                override suspend fun invoke(criteria: SearchCriteria) = answer.also { searches += criteria }
            },
            object : FetchCollegesUseCase {
                // Always succeeds with no colleges, so only the box asked for is observable.
                override suspend fun invoke(boundingBox: List<Double>): ResultWrapper<CollegeResponse> =
                    ResultWrapper.Success(CollegeResponse(emptyList())).also { collegeBoxes += boundingBox }
            },
            object : FetchNearbyPlacesUseCase {
                override suspend fun invoke(latitude: Double, longitude: Double, keyword: String?): ResultWrapper<List<NearbyPlace>> =
                    ResultWrapper.Success(emptyList<NearbyPlace>()).also { nearby += Triple(latitude, longitude, keyword) }
            },
            object : GetCollegeDetailUseCase {
                // The detail lookup never returns data here.
                override suspend fun invoke(ids: List<Int>): ResultWrapper<CollegeDetailResponse> = ResultWrapper.SuccessNoData
            },
        )
    }

    /**
     * A getter, so each read after sent() sees the state the debounced search left.
     */
    private val state get() = vm.uiState.value

    /** Sends the events, lets the 300 ms debounce run out, and gives the one search that went out. */
    private fun sent(vararg events: Event): SearchCriteria {
        val before = searches.size
        events.forEach(vm::handleEvent)
        // 400 ms passes the 300 ms debounce. Events sent back to back fall inside one window, so
        // they collapse into a single search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("one search per burst", before + 1, searches.size)
        return searches.last()
    }

    @Test
    fun priceSliderIsClampedLabelledAndItsEndsMeanNoBound() {
        // The low end of 150 is raised to the 200 floor, and 2500 is written as $2.5k in the pill
        // label.
        val c = sent(Event.OnPriceRangeChanged(150f, 2500f))
        assertEquals(200 to 2500, c.minPrice to c.maxPrice)
        assertEquals("$200 - $2.5k", state.appliedFilterLabels[FilterPill.Price])
        // 0 and 10000 are the slider's ends, so both bounds go out as null and the Price pill has
        // no label.
        val open = sent(Event.OnPriceRangeChanged(0f, 10000f))
        assertEquals(null to null, open.minPrice to open.maxPrice)
        assertNull(state.appliedFilterLabels[FilterPill.Price])
    }

    @Test
    fun bedTilesMakeARangeWhereFourPlusHasNoTop() {
        // Tile 2 then tile 4 make the range 2 to 4+, and 4+ has no top, so maxBeds is null.
        val c = sent(Event.OnBedTileClicked(2), Event.OnBedTileClicked(4), Event.OnBathTileClicked(2))
        assertEquals(listOf(2, null, 2), listOf(c.minBeds, c.maxBeds, c.minBath))
        assertEquals("2+ Beds & 2+ Baths", state.appliedFilterLabels[FilterPill.BedsAndBaths])
        // A third tile starts a new choice.
        val third = sent(Event.OnBedTileClicked(3))
        assertEquals(3 to 3, third.minBeds to third.maxBeds)
    }

    @Test
    fun showOnlyOptionsSetTheirFlagsAndClearAllKeepsTheOthers() {
        val c = sent(
            Event.OnShowOnlyToggled(SearchContract.ShowOnlyProperty.WITH_ROOMS_FOR_RENT),
            Event.OnShowOnlyToggled(SearchContract.ShowOnlyProperty.WITH_MOVE_IN_SPECIALS),
            Event.OnPriceValidated(1000, null),
        )
        // Rooms for rent adds RENT_BY_ROOM next to INCLUDE_TIER2, and move-in specials set the
        // tool.
        assertEquals(setOf(OptionFlag.INCLUDE_TIER2, OptionFlag.RENT_BY_ROOM), c.o)
        assertEquals(Tool.RENT_SPECIAL, c.tool)
        val cleared = sent(Event.OnClearAllFilters)
        // Clear All drops RENT_BY_ROOM, the tool and the minimum price, but INCLUDE_TIER2 stays.
        assertEquals(setOf(OptionFlag.INCLUDE_TIER2), cleared.o)
        assertEquals(listOf(null, null), listOf(cleared.tool, cleared.minPrice))
        assertEquals(emptyMap<FilterPill, String>(), state.appliedFilterLabels)
    }

    @Test
    fun studentPricingAndShortTermMonthsGoOutOnlyWithTheirHousingType() {
        val c = sent(
            Event.OnHousingTypeToggled(Spec.STUDENT),
            Event.OnPricingTypeSelected(Per.ROOM),
            Event.OnShortTermToggled(SearchContract.ShortTermOption.MONTHS_3_4),
        )
        // Picking a short-term option adds SHORT_TERM to the spec alongside STUDENT.
        assertEquals(setOf(Spec.STUDENT, Spec.SHORT_TERM), c.spec)
        assertEquals(listOf(Per.ROOM, 3, 4), listOf(c.per, c.minMonths, c.maxMonths))
        // Colleges are looked up half a degree around the map's centre, [minLng, minLat, maxLng, maxLat].
        assertBox(listOf(-74.4855, 40.258, -73.4855, 41.258), collegeBoxes.single())
        // From the asserted box, each edge is 0.5 from longitude -73.9855 and latitude 40.758.
        // Toggling SENIOR replaces STUDENT in the spec, so the room pricing no longer goes out.
        val senior = sent(Event.OnHousingTypeToggled(Spec.SENIOR))
        assertEquals(setOf(Spec.SENIOR, Spec.SHORT_TERM), senior.spec)
        assertNull(senior.per)
        // The badge counts the two specialty types in the spec, SENIOR and SHORT_TERM.
        assertEquals(2, state.appliedFilterBadges[FilterPill.SpecialtyHousing])
    }

    @Test
    fun aChosenUniversityOrPlaceBecomesTheSearchedArea() {
        // The college's location is given longitude first: -84.4, then 33.7.
        val college = College(7, listOf(-84.4, 33.7), "Tech", "Main Campus")
        val u = sent(Event.OnUniversitySelected(college))
        // The box is the location plus or minus 0.5, for example -84.4 - 0.5 = -84.9 and 33.7 +
        // 0.5 = 34.2.
        assertBox(listOf(-84.9, 33.2, -83.9, 34.2), u.geog!!.box!!)
        // The name and campus are joined with a space.
        assertEquals("Tech Main Campus", state.selectedUniversity)
        // The nearby lookup takes latitude first, 33.7, and uses the college's name as its
        // keyword.
        assertEquals(Triple(33.7, -84.4, "Tech"), nearby.single())

        // A place as the type-ahead service answers it: location and box come longitude first.
        val json = """{"i":[{"d":"Port Alder, OR","t":3,"i":12,"l":[-122.6,45.5],"box":[-122.8,45.3,-122.4,45.7]}]}"""
        // The JSON goes through Gson and the real suggestions mapper, so the place is the one the
        // app's parsing would build.
        val place = ApiGetSearchSuggestionsMapper()
            .mapToDomain(Gson().fromJson(json, ApiAutoCompleteResponse::class.java)).suggestions.single()
        val p = sent(Event.OnLocationSelected(place))
        assertEquals(listOf(-122.8, 45.3, -122.4, 45.7), p.geog!!.box)
        assertEquals(GeogType.CITY to 12, p.geog!!.type to p.geog!!.id)
        // The centre swaps the order of l, so latitude 45.5 and longitude -122.6, and a place
        // search sends no radius.
        assertEquals(listOf(45.5, -122.6, null), listOf(p.latitude, p.longitude, p.radius))
        assertEquals("Port Alder, OR", p.locationName)
    }

    @Test
    fun resultsGiveThePinsAndCountAndAnyErrorGivesEmpty() {
        // uct becomes pinCount and the pins pass through by id.
        answer = ResultWrapper.Success(ListingSearchResponse(uct = 7, pins = listOf(ListingPin("k1", listOf(-122.6, 45.5)))))
        sent(Event.ReloadPins)
        val shown = state.searchResultState as SearchContract.SearchResultState.Success
        assertEquals(listOf("k1"), shown.pins.map { it.id })
        assertEquals(7, state.pinCount)
        // A network error replaces the earlier pins with the Empty state.
        answer = ResultWrapper.NetworkError
        sent(Event.ReloadPins)
        assertEquals(SearchContract.SearchResultState.Empty, state.searchResultState)
    }

    private fun assertBox(expected: List<Double>, actual: List<Double>) {
        // Sizes are compared first because zip stops at the shorter list and would hide a missing
        // edge.
        assertEquals(expected.size, actual.size)
        // The 1e-9 tolerance absorbs double rounding, as in -73.9855 - 0.5.
        expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, 1e-9) }
    }
}
