/*
 * Declares the contract for the property search screen: an immutable State data class holding map,
 * result, filter and university data, a sealed Event hierarchy of user actions, and the small
 * sealed classes and enums those two refer to. State implements UiState and Event implements
 * UiEvent, which connects them to the shared base types. The code holds only declarations, so
 * whatever consumes an Event decides how it turns into a new State. Every State property has a
 * default, so State() is a complete starting value: no filters chosen, results Loading, and the
 * default map search criteria.
 */
package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.Amenity
import com.pellatia.domain.models.search.College
import com.pellatia.domain.models.search.CollegeDetail
import com.pellatia.domain.models.search.HomeStyle
import com.pellatia.domain.models.search.Per
import com.pellatia.domain.models.search.Pet
import com.pellatia.domain.models.search.PropertyType
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.Spec
import com.pellatia.feature.search.ui.models.CampusPinUiModel
import com.pellatia.feature.search.ui.models.SearchMapPinUiModel
import com.pellatia.feature.search.ui.models.UniversityPinUiModel
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState
import java.time.LocalDate
import java.time.YearMonth

/**
 * The interface declares no members of its own and only scopes the nested types, so callers refer
 * to them as SearchContract.State, SearchContract.Event and so on.
 */
interface SearchContract {

    /**
     * Only Success carries data, so code that reads the colleges has to match on Success first;
     * Idle is the default held in State.collegesFetchState.
     */
    sealed class CollegesFetchState {
        data object Idle    : CollegesFetchState()
        data object Loading : CollegesFetchState()
        data object Error   : CollegesFetchState()
        data class  Success(val colleges: List<College>) : CollegesFetchState()
    }

    /**
     * Has the same four-way shape as CollegesFetchState, but Success carries one CollegeDetail;
     * Idle is the default in State.collegeDetailFetchState.
     */
    sealed class CollegeDetailFetchState {
        data object Idle    : CollegeDetailFetchState()
        data object Loading : CollegeDetailFetchState()
        data object Error   : CollegeDetailFetchState()
        data class  Success(val detail: CollegeDetail) : CollegeDetailFetchState()
    }

    /**
     * Describes a requested camera move, not where the camera is: MoveToLocation carries explicit
     * coordinates, MoveToCurrentLocation carries none, and None, the State default, requests
     * nothing. The last known camera is kept separately in savedCameraLat, savedCameraLng and
     * savedCameraZoom.
     */
    sealed class MapState {
        data class MoveToLocation(val latitude: Double, val longitude: Double) : MapState()
        data object MoveToCurrentLocation : MapState()
        data object None : MapState()
    }

    /**
     * Idle is the default; only NavigateToDetail has a payload, the propertyId string that
     * OnNavigateToDetail also carries.
     */
    sealed class NavigationState {
        data object Idle                                  : NavigationState()
        data class  NavigateToDetail(val propertyId: String) : NavigationState()
        data object NavigateToUniversityPicker            : NavigationState()
        data object NavigateBack                          : NavigationState()
    }

    /**
     * These values are held in State.selectedShowOnlyOptions, a set, so each one is on or off
     * independently of the others.
     */
    enum class ShowOnlyProperty {
        FOR_RENT_BY_OWNER,
        WITH_ROOMS_FOR_RENT,
        ACCEPTING_ONLINE_APPLICATIONS,
        WITH_MOVE_IN_SPECIALS
    }

    /**
     * Each option pairs a label with a month range, for example MONTHS_3_4 gives minMonths 3 and
     * maxMonths 4. ALL_SHORT_TERM has null for both bounds, so code that reads the range must
     * handle null apart from a number.
     */
    enum class ShortTermOption(val label: String, val minMonths: Int?, val maxMonths: Int?) {
        ALL_SHORT_TERM("All Short-Term", null, null),
        MONTHS_1_2("1-2 Months", 1, 2),
        MONTHS_3_4("3-4 Months", 3, 4),
        MONTHS_5_6("5-6 Months", 5, 6)
    }

    /**
     * Names one filter section and is the key type of appliedFilterLabels and appliedFilterBadges.
     * The title can differ from the constant name, as BedsAndBaths has "Beds & Baths", so text
     * should come from title rather than name.
     */
    enum class FilterPill(val title: String) {
        Price("Price"),
        BedsAndBaths("Beds & Baths"),
        HomeType("Home Type"),
        SpecialtyHousing("Specialty Housing"),
        Pets("Pets"),
        MoveInDate("Move-In Date")
    }

    /**
     * Shown carries a single pill, so the state can describe at most one open filter sheet at a
     * time.
     */
    sealed class FilterBottomSheetState {
        data object Hidden : FilterBottomSheetState()
        data class  Shown(val pill: FilterPill) : FilterBottomSheetState()
    }

    /**
     * Loading is the State default. Empty is its own case next to Success, and the type still lets
     * Success hold an empty pins list.
     */
    sealed class SearchResultState {
        data object Loading : SearchResultState()
        data object Empty   : SearchResultState()
        data class  Success(val pins: List<SearchMapPinUiModel>) : SearchResultState()
    }

    /**
     * pinCount is an Int kept apart from the pins inside searchResultState. The saved camera
     * defaults to the SearchCriteria constants at zoom 13. moveInDateCalendarMonth defaults to
     * YearMonth.now(), which runs each time State is built without that argument, so a fresh
     * State() takes the current month while copy() passes on the month it already holds. Filter
     * choices have different shapes: beds are a Set<Int>, baths a single nullable minimum, and
     * pet, pricing type, university, college id and move-in date are single nullable values.
     */
    data class State(
        val showList: Boolean                      = false,
        val criteria: SearchCriteria               = SearchCriteria.defaultMapSearch(),
        val searchResultState: SearchResultState   = SearchResultState.Loading,
        val selectedPinId: String?                 = null,
        val mapState: MapState                     = MapState.None,
        val navigationState: NavigationState       = NavigationState.Idle,
        val pinCount: Int                          = 0,
        val savedCameraLat: Double                 = SearchCriteria.DEFAULT_LATITUDE,
        val savedCameraLng: Double                 = SearchCriteria.DEFAULT_LONGITUDE,
        val savedCameraZoom: Float                 = 13f,
        val initialCameraAnimationDone: Boolean    = false,
        val isMapLayersActive: Boolean             = false,
        val isCommuteActive: Boolean               = false,
        val isDrawActive: Boolean                  = false,
        val isCurrentLocationActive: Boolean       = false,
        // filter bottom sheet
        val filterBottomSheetState: FilterBottomSheetState = FilterBottomSheetState.Hidden,
        val appliedFilterLabels: Map<FilterPill, String>    = emptyMap(),
        val appliedFilterBadges: Map<FilterPill, Int>       = emptyMap(),
        // per-section selections
        val selectedBedOptions: Set<Int>               = emptySet(),
        val selectedMinBaths: Int?                     = null,
        val selectedHomeTypes: Set<PropertyType>       = emptySet(),
        val selectedHomeStyles: Set<HomeStyle>         = emptySet(),
        val selectedPetOption: Pet?                    = null,
        val selectedHousingTypes: Set<Spec>            = emptySet(),
        val selectedUniversity: String?                = null,
        val selectedCollegeId: Int?                    = null,
        val selectedPricingType: Per?                  = null,
        val selectedStudentAmenities: Set<StudentAmenity> = emptySet(),
        val selectedShortTermOptions: Set<ShortTermOption> = emptySet(),
        val isLowIncomeSelected: Boolean               = false,
        val selectedMoveInDate: LocalDate?             = null,
        val moveInDateCalendarMonth: YearMonth         = YearMonth.now(),
        // ── Amenity and show-only selections ──
        val selectedAmenities: Set<Amenity>            = emptySet(),
        val selectedShowOnlyOptions: Set<ShowOnlyProperty> = emptySet(),
        // ── University / college map state ───────────────────────────────────
        val collegesFetchState: CollegesFetchState     = CollegesFetchState.Idle,
        val campusPins: List<CampusPinUiModel>         = emptyList(),
        // At most one university pin
        val universityPin: UniversityPinUiModel?       = null,
        val isUniversityPinSelected: Boolean           = false,
        // ── College detail ───────────────────────────────
        val collegeDetailFetchState: CollegeDetailFetchState = CollegeDetailFetchState.Idle,
    ) : UiState

    /**
     * Each user action is one subclass: data objects carry no payload, and data classes carry the
     * values the action needs. Most filter sections have a matching pair of OnView...Results and
     * OnClear... events, and there is one OnClearAllFilters for everything.
     */
    sealed class Event : UiEvent {
        /**
         * hasLocationPermission defaults to false, so a bare OnInit() reports that there is no
         * permission.
         */
        data class  OnInit(val hasLocationPermission: Boolean = false) : Event()
        data object OnUpdateNavigationState                         : Event()
        data object OnNavigateBack                                  : Event()
        data object ToggleView                                      : Event()
        data class  OnNavigateToDetail(val propertyId: String)          : Event()
        data object OnNavigateToUniversityPicker                    : Event()
        data class  OnPinSelected(val pinId: String)                : Event()
        data object OnPinDeselected                                 : Event()
        /**
         * Carries the same Double, Double and Float shape as State's savedCameraLat,
         * savedCameraLng and savedCameraZoom.
         */
        data class  OnMapMoved(
            val latitude: Double,
            val longitude: Double,
            val zoomLevel: Float
        )                                                             : Event()
        /**
         * Has the same three camera values as OnMapMoved and goes with
         * State.initialCameraAnimationDone, which defaults to false.
         */
        data class  OnInitialCameraAnimationDone(
            val latitude: Double,
            val longitude: Double,
            val zoom: Float
        )                                                             : Event()
        data object ReloadPins                                      : Event()
        // A place picked in the autocomplete screen becomes the searched area
        data class  OnLocationSelected(val suggestion: AutoCompleteSuggestion) : Event()
        data object ToggleMapLayers                                 : Event()
        data object ToggleCommute                                   : Event()
        data object ToggleDraw                                      : Event()
        data object ToggleCurrentLocation                           : Event()
        // Filter bottom sheet
        data class  OnFilterPillClicked(val pill: FilterPill)           : Event()
        data object OnDismissFilterBottomSheet                      : Event()
        // Beds & Baths
        data class  OnBedTileClicked(val value: Int)                    : Event()
        data class  OnBathTileClicked(val value: Int)                   : Event()
        data object OnViewBedsAndBathsResults                       : Event()
        data object OnClearBedsAndBathsFilter                       : Event()
        // Home Type (property type)
        data class  OnHomeTypeTileClicked(val type: PropertyType)       : Event()
        data object OnViewHomeTypeResults                           : Event()
        data object OnClearHomeTypeFilter                           : Event()
        // Home Style
        data class  OnHomeStyleTileClicked(val style: HomeStyle)        : Event()
        // Pets
        data class  OnPetOptionClicked(val pet: Pet)                    : Event()
        data object OnViewPetsResults                               : Event()
        data object OnClearPetsFilter                               : Event()
        // Specialty Housing
        data class  OnHousingTypeToggled(val spec: Spec)                : Event()
        data object OnLowIncomeToggled                              : Event()
        // Price
        data class  OnPricingTypeSelected(val per: Per?)                : Event()
        data class  OnStudentAmenityToggled(val amenity: StudentAmenity) : Event()
        data class  OnShortTermToggled(val option: ShortTermOption)     : Event()
        /**
         * Price arrives in two forms: this event carries a Float pair, and OnPriceValidated
         * carries Int bounds where either side may be null.
         */
        data class  OnPriceRangeChanged(val min: Float, val max: Float) : Event()
        data class  OnPriceValidated(val min: Int?, val max: Int?)      : Event()
        data class  OnMoveInDateSelected(val date: LocalDate)           : Event()
        /**
         * Carries a YearMonth of the same type as State.moveInDateCalendarMonth, the month the
         * move-in calendar shows.
         */
        data class  OnMoveInDateMonthNavigated(val yearMonth: YearMonth): Event()
        data object OnViewPriceResults                              : Event()
        data object OnClearPriceFilter                              : Event()
        // Specialty Housing section
        data object OnViewSpecialtyResults                          : Event()
        data object OnClearSpecialtyFilter                          : Event()
        // Move-in Date section
        data object OnViewMoveInDateResults                         : Event()
        data object OnClearMoveInDateFilter                         : Event()
        // Clear All
        data object OnClearAllFilters                               : Event()
        // ── Amenity and show-only events ─────────────────────────
        data class  OnAmenityToggled(val amenity: Amenity)              : Event()
        data class  OnShowOnlyToggled(val option: ShowOnlyProperty)     : Event()
        data object OnClearAmenitiesFilter                          : Event()
        data object OnClearShowOnlyFilter                           : Event()
        // ── University / college map events ───────────────────────────────────
        data class  OnUniversitySelected(val college: College?) : Event()
        data object OnUniversityMarkerTapped                        : Event()
        data object OnUniversityMarkerDeselected                    : Event()
    }

    /**
     * This enum is declared after State and Event yet used by both; Kotlin allows that forward
     * reference inside the interface. Values are held in State.selectedStudentAmenities and
     * toggled one at a time through OnStudentAmenityToggled.
     */
    enum class StudentAmenity(val label: String) {
        INDIVIDUAL_LOCKING_BEDROOMS("Individual Locking Bedrooms"),
        PRIVATE_BATHROOM("Private Bathroom"),
        ROOMMATE_MATCHING("Roommate Matching"),
        SHUTTLE_TO_CAMPUS("Shuttle to Campus"),
        STUDY_LOUNGE("Study Lounge"),
        WALK_TO_CAMPUS("Walk to Campus")
    }
}
