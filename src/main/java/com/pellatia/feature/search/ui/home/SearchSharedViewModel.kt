/*
 * Keeps the listing search criteria in SearchContract.State and turns filter, location and
 * university events into criteria changes followed by a listing search whose response becomes map
 * pins. Most handleEvent branches rebuild the criteria together with the pill label text or badge
 * count, then call loadPins. loadPins cancels its previous job, waits 300 ms and searches with a
 * price-validated copy of the latest criteria. Clear events skip the search when criteria end up
 * unchanged. Student housing adds college requests, each checking on return that the state still
 * matches before writing.
 */
package com.pellatia.feature.search.ui.home

import androidx.lifecycle.viewModelScope
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.College
import com.pellatia.domain.models.search.CollegeDetail
import com.pellatia.domain.models.search.Geog
import com.pellatia.domain.models.search.HomeStyle
import com.pellatia.domain.models.search.ListingPin
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.OptionFlag
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.PropertyType
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.models.search.SearchMapPin
import com.pellatia.domain.models.search.Spec
import com.pellatia.domain.models.search.Tool
import com.pellatia.domain.usecase.search.ExecuteListingSearchUseCase
import com.pellatia.domain.usecase.search.FetchCollegesUseCase
import com.pellatia.domain.usecase.search.FetchNearbyPlacesUseCase
import com.pellatia.domain.usecase.search.GetCollegeDetailUseCase
import com.pellatia.feature.search.ui.mappers.toUiModel
import com.pellatia.feature.search.ui.models.CampusPinUiModel
import com.pellatia.feature.search.ui.models.UniversityPinUiModel
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds a pin from a listing pin, taking display fields from placardPin when one matched and
 * otherwise defaulting to empty text, zero counts and available. The name falls back to the
 * provider when the placard has none.
 */
private fun toMapPin(
    listingPin: ListingPin,
    placardPin: SearchMapPin?,
    fallbackId: String?,
): SearchMapPin? {
    // A pin without usable coordinates yields null, and toMapPins then drops it through
    // mapIndexedNotNull.
    val latLng = listingPin.coordinates.toLatLngOrNull() ?: return null
    // The return inside ifBlank leaves toMapPin with null. A blank key takes fallbackId, and when
    // that is null or blank too the pin has no id. Example: key "" and fallbackId "p7" give id
    // "p7".
    val id = listingPin.key.orEmpty().ifBlank { fallbackId.orEmpty() }.ifBlank { return null }
    return SearchMapPin(
        id = id,
        name = placardPin?.name.orEmpty().ifBlank { listingPin.provider.orEmpty() },
        address = placardPin?.address.orEmpty(),
        priceDisplay = placardPin?.priceDisplay.orEmpty(),
        beds = placardPin?.beds ?: 0,
        baths = placardPin?.baths ?: 0,
        sqft = placardPin?.sqft ?: 0,
        latitude = latLng.first,
        longitude = latLng.second,
        isAvailable = placardPin?.isAvailable ?: true,
    )
}

/**
 * Builds a pin from a placard alone, so bed, bath and size are 0 here. Only a null oneLineAddress
 * or priceRange falls back to address.lineOne or rentRange; an empty one is kept as it is.
 */
private fun toMapPin(placard: Placard, fallbackId: String?): SearchMapPin? {
    val latLng = placard.location.toLatLngOrNull() ?: return null
    // Same id rule as the listing-pin version: k first, then fallbackId, otherwise no pin.
    val id = placard.k.orEmpty().ifBlank { fallbackId.orEmpty() }.ifBlank { return null }
    return SearchMapPin(
        id = id,
        name = placard.name.orEmpty(),
        address = placard.oneLineAddress ?: placard.address?.lineOne.orEmpty(),
        priceDisplay = placard.priceRange ?: placard.rentRange.orEmpty(),
        beds = 0,
        baths = 0,
        sqft = 0,
        latitude = latLng.first,
        longitude = latLng.second,
        isAvailable = placard.hasAvailabilities ?: true,
    )
}

// Coordinates come as [lng, lat]; the result is (lat, lng).
private fun List<Double>?.toLatLngOrNull(): Pair<Double, Double>? {
    // Fewer than two values means no position; any value after the second is ignored.
    if (this == null || size < 2) return null
    val lng = getOrNull(0) ?: return null
    val lat = getOrNull(1) ?: return null

    // Both axes are range-checked, so [200.0, 10.0] is rejected because its longitude exceeds 180.
    val validLat = lat in -90.0..90.0
    val validLng = lng in -180.0..180.0
    if (!validLat || !validLng) return null

    // Treat 0,0 as missing coordinates.
    if (lat == 0.0 && lng == 0.0) return null

    // Callers read first as latitude and second as longitude.
    return Pair(lat, lng)
}

/**
 * Merges the response's pins and placards by id and, failing that, by position. Placards are
 * mapped first, borrowing the same-index pin's key as a fallback id. Each pin then takes display
 * data from the placard pin with its key, or from the one at the same index. Example: pins [key a]
 * and placards [k null] give one placard pin with id a, which pin a then finds by key.
 */
fun ListingSearchResponse.toMapPins(): List<SearchMapPin> {
    // The list keeps its nulls so that index i still lines up with pins[i] in the second pass.
    val placardPinsByIndex =
        placards
            .mapIndexed { index, placard ->
                val fallbackId = pins.getOrNull(index)?.key.orEmpty().ifBlank { null }
                toMapPin(placard, fallbackId = fallbackId)
            }
    // Placards without coordinates or an id are dropped here. placardPins is the list returned
    // when no listing pin survives mapping.
    val placardPins = placardPinsByIndex.filterNotNull()
    // When an id repeats, associateBy keeps the last placard pin with that id.
    val pinsByKey = placardPins.associateBy { it.id }

    // For each pin, the placard pin with the same id is preferred, then the one at the same index.
    // A blank key never matches by id, because mapped ids are never blank.
    val mappedFromPins =
        pins.mapIndexedNotNull { index, pin ->
            val placardPin =
                pinsByKey[pin.key.orEmpty()]
                    ?: placardPinsByIndex.getOrNull(index)
            // The same-index placard's id becomes the fallback id, so a pin with a blank key still
            // gets an id when its placard has one.
            val fallbackId =
                placardPinsByIndex.getOrNull(index)?.id
            toMapPin(pin, placardPin = placardPin, fallbackId = fallbackId)
        }

    // Listing pins win whenever at least one of them maps. Placard-only pins are used only when
    // none do.
    if (mappedFromPins.isNotEmpty()) return mappedFromPins
    return placardPins
}

/**
 * The four use cases serve the listing search, the college list for a search box, nearby places
 * around a campus, and college detail by id.
 */
class SearchSharedViewModel(
    private val executeListingSearchUseCase: ExecuteListingSearchUseCase,
    private val fetchCollegesUseCase: FetchCollegesUseCase,
    private val fetchNearbyPlacesUseCase: FetchNearbyPlacesUseCase,
    private val getCollegeDetailUseCase: GetCollegeDetailUseCase,
) : ComposeViewModel<SearchContract.Event, SearchContract.State>() {

    override fun createInitialState(): SearchContract.State = SearchContract.State()

    /**
     * Set on the first OnInit so later OnInit events do not repeat the initial search. ReloadPins
     * does not check it.
     */
    private var hasInitialized = false

    /**
     * Holds the most recent loadPins coroutine. Each new loadPins call cancels it, so after a
     * burst of calls only the last one searches.
     */
    private var loadPinsDebounceJob: Job? = null

    /**
     * Holds the running college request so fetchColleges can cancel it before starting another.
     */
    private var fetchCollegesJob: Job? = null

    override fun handleEvent(event: SearchContract.Event) {
        when (event) {
            is SearchContract.Event.OnInit -> {
                if (!hasInitialized) {
                    hasInitialized = true
                    loadPins()
                }
            }

            // Searches again without the init guard.
            SearchContract.Event.ReloadPins -> loadPins()
            is SearchContract.Event.OnLocationSelected -> {
                // The place's geography (type, id and its [lng, lat] corner box) replaces the
                // searched area; its centre becomes the location the default radius is drawn
                // around.
                val suggestion = event.suggestion
                // The center may be null. In that case the criteria lose their coordinates, but
                // the saved camera keeps its old values.
                val center = suggestion.center
                setState {
                    // Corner points are flattened as longitude, latitude pairs: points p and q
                    // give [p.lng, p.lat, q.lng, q.lat]. Anything other than exactly two points
                    // gives a null box. radius is set to null at the same time.
                    copy(
                        criteria = this.criteria.copy(
                            geog = Geog(
                                type = suggestion.geographyType,
                                id = suggestion.geographyID,
                                box = suggestion.boundingBox
                                    ?.flatMap { listOf(it.longitude, it.latitude) }
                                    ?.takeIf { it.size == 4 },
                            ),
                            radius = null,
                            locationName = suggestion.description,
                            latitude = center?.latitude,
                            longitude = center?.longitude,
                        ),
                        savedCameraLat = center?.latitude ?: savedCameraLat,
                        savedCameraLng = center?.longitude ?: savedCameraLng,
                    )
                }
                // Searches unconditionally, even when the same place is picked twice.
                loadPins()
            }

            is SearchContract.Event.OnPriceRangeChanged -> {
                // Slider ends mean no bound: a min at or below 0, or a max at or above 10000,
                // becomes null, and fractions are truncated by toInt. Example: 150 to 10000 gives
                // (150, null), which validatePriceRange raises to (200, null), labelled "$200+".
                val min = if (event.min <= PRICE_RANGE_MIN) null else event.min.toInt()
                val max = if (event.max >= PRICE_RANGE_MAX) null else event.max.toInt()
                val (validMin, validMax) = validatePriceRange(min, max)
                setState {
                    copy(
                        criteria = this.criteria.copy(
                            minPrice = validMin,
                            maxPrice = validMax
                        ),
                        appliedFilterLabels = updatedPriceLabel(
                            validMin, validMax,
                            this.appliedFilterLabels
                        ),
                    )
                }
                loadPins()
            }

            is SearchContract.Event.OnPriceValidated -> {
                // Typed values skip the slider-end rule and go straight to validation. Example:
                // 5000 and 1500 are swapped to (1500, 5000), labelled "$1.5k - $5k".
                val (validMin, validMax) = validatePriceRange(event.min, event.max)
                setState {
                    copy(
                        criteria = this.criteria.copy(
                            minPrice = validMin,
                            maxPrice = validMax
                        ),
                        appliedFilterLabels = updatedPriceLabel(
                            validMin, validMax,
                            this.appliedFilterLabels
                        ),
                    )
                }
                loadPins()
            }

            SearchContract.Event.OnClearPriceFilter -> {
                // Clearing an already empty price range changes no criteria, so no search runs,
                // though the Price label is still removed.
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        criteria = this.criteria.copy(
                            minPrice = null,
                            maxPrice = null
                        ),
                        appliedFilterLabels = this.appliedFilterLabels - SearchContract.FilterPill.Price
                    )
                }
            }

            is SearchContract.Event.OnBedTileClicked -> {
                // Tapping a selected tile removes it, and tapping while fewer than two are
                // selected adds it. Example: {1} then 3 gives {1, 3}, which bedsMinMax maps to
                // minBeds 1 and maxBeds 3. Tapping 2 next replaces both with {2}.
                val current = uiState.value
                val updated = if (event.value in current.selectedBedOptions) {
                    current.selectedBedOptions - event.value
                } else if (current.selectedBedOptions.size >= 2) {
                    // At most two bed options are kept; a third tap starts a new selection.
                    setOf(event.value)
                } else {
                    current.selectedBedOptions + event.value
                }
                val (minBeds, maxBeds) = bedsMinMax(updated)
                setState {
                    copy(
                        criteria = this.criteria.copy(
                            minBeds = minBeds,
                            maxBeds = maxBeds
                        ),
                        selectedBedOptions = updated,
                        appliedFilterLabels = updatedBedsAndBathsLabel(
                            updated,
                            this.selectedMinBaths,
                            this.appliedFilterLabels
                        ),
                    )
                }
                loadPins()
            }

            is SearchContract.Event.OnBathTileClicked -> {
                // Bath tiles are single-choice: tapping the selected value clears minBath, and any
                // other value replaces it. The label is rebuilt from the current bed options and
                // the new bath value.
                val current = uiState.value
                val updated =
                    if (current.selectedMinBaths == event.value) null else event.value
                setState {
                    copy(
                        criteria = this.criteria.copy(
                            minBath = updated
                        ),
                        selectedMinBaths = updated,
                        appliedFilterLabels = updatedBedsAndBathsLabel(
                            this.selectedBedOptions,
                            updated,
                            this.appliedFilterLabels
                        ),
                    )
                }
                loadPins()
            }

            SearchContract.Event.OnClearBedsAndBathsFilter -> {
                // The bed and bath selections are cleared together with their criteria, so the
                // tiles and the search stay in step.
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        criteria = this.criteria.copy(
                            minBeds = null,
                            maxBeds = null,
                            minBath = null,
                        ),
                        selectedBedOptions = emptySet(),
                        selectedMinBaths = null,
                        appliedFilterLabels = this.appliedFilterLabels - SearchContract.FilterPill.BedsAndBaths,
                    )
                }
            }

            is SearchContract.Event.OnHomeTypeTileClicked -> {
                // Types and styles toggle independently. An empty set is stored in criteria as
                // null rather than as an empty set.
                val current = uiState.value
                val updated = if (event.type in current.selectedHomeTypes) {
                    current.selectedHomeTypes - event.type
                } else {
                    current.selectedHomeTypes + event.type
                }
                // The HomeType badge counts types and styles together: two types and one style
                // show 3, and zero removes the badge.
                setState {
                    copy(
                        criteria = this.criteria.copy(type = updated.ifEmpty { null }),
                        selectedHomeTypes = updated,
                        appliedFilterBadges = updatedHomeTypeBadge(
                            updated,
                            this.selectedHomeStyles,
                            this.appliedFilterBadges
                        ),
                    )
                }
                loadPins()
            }

            is SearchContract.Event.OnHomeStyleTileClicked -> {
                val current = uiState.value
                val updated = if (event.style in current.selectedHomeStyles) {
                    current.selectedHomeStyles - event.style
                } else {
                    current.selectedHomeStyles + event.style
                }
                setState {
                    copy(
                        criteria = this.criteria.copy(style = updated.ifEmpty { null }),
                        selectedHomeStyles = updated,
                        appliedFilterBadges = updatedHomeTypeBadge(
                            this.selectedHomeTypes,
                            updated,
                            this.appliedFilterBadges
                        ),
                    )
                }
                loadPins()
            }

            SearchContract.Event.OnClearHomeTypeFilter -> {
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        criteria = this.criteria.copy(
                            type = null,
                            style = null
                        ),
                        selectedHomeTypes = emptySet(),
                        selectedHomeStyles = emptySet(),
                        appliedFilterBadges = this.appliedFilterBadges - SearchContract.FilterPill.HomeType,
                    )
                }
            }

            is SearchContract.Event.OnPetOptionClicked -> {
                // Tapping the selected option again clears it. The label is always the pill's
                // title, not the option's name.
                val current = uiState.value
                val appliedOption = if (current.selectedPetOption == event.pet) null else event.pet

                setState {
                    copy(
                        criteria = this.criteria.copy(pet = appliedOption),
                        selectedPetOption = appliedOption,
                        appliedFilterLabels = if (appliedOption != null) {
                            this.appliedFilterLabels +
                                    (SearchContract.FilterPill.Pets to SearchContract.FilterPill.Pets.title)
                        } else {
                            this.appliedFilterLabels - SearchContract.FilterPill.Pets
                        },
                    )
                }

                loadPins()
            }

            SearchContract.Event.OnClearPetsFilter -> {
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        criteria = this.criteria.copy(pet = null),
                        selectedPetOption = null,
                        appliedFilterLabels = this.appliedFilterLabels - SearchContract.FilterPill.Pets
                    )
                }
            }

            is SearchContract.Event.OnHousingTypeToggled -> {
                val current = uiState.value
                // Housing types behave as a single choice held in a set. Tapping the only selected
                // spec empties the set; any other tap replaces the selection with that spec.
                val newSelection = if (current.selectedHousingTypes == setOf(event.spec)) {
                    emptySet()
                } else {
                    setOf(event.spec)
                }
                // leavingStudent is true whenever the new selection lacks STUDENT, including when
                // STUDENT was never selected. The student fields are therefore reset on every
                // non-student tap.
                val leavingStudent = Spec.STUDENT !in newSelection
                // updatedState is built from the state read above, so buildSpecialtyCriteria and
                // the badge see the new selection and the reset student fields. The criteria it
                // produces start from that read, not from this.criteria.
                val updatedState = current.copy(
                    selectedHousingTypes = newSelection,
                    /** reset student specific fields if user toggled other than student **/
                    selectedUniversity = if (leavingStudent) null else current.selectedUniversity,
                    selectedCollegeId = if (leavingStudent) null else current.selectedCollegeId,
                    selectedStudentAmenities = if (leavingStudent) emptySet() else current.selectedStudentAmenities,
                    selectedPricingType = if (leavingStudent) null else current.selectedPricingType,
                )
                // Leaving student housing also drops the college list, the campus and university
                // pins, and any college detail state.
                setState {
                    copy(
                        selectedHousingTypes = newSelection,
                        selectedUniversity = updatedState.selectedUniversity,
                        selectedCollegeId = updatedState.selectedCollegeId,
                        selectedStudentAmenities = updatedState.selectedStudentAmenities,
                        selectedPricingType = updatedState.selectedPricingType,
                        collegesFetchState = if (leavingStudent) SearchContract.CollegesFetchState.Idle else this.collegesFetchState,
                        campusPins = if (leavingStudent) emptyList() else this.campusPins,
                        universityPin = if (leavingStudent) null else this.universityPin,
                        isUniversityPinSelected = if (leavingStudent) false else this.isUniversityPinSelected,
                        collegeDetailFetchState = if (leavingStudent) SearchContract.CollegeDetailFetchState.Idle else this.collegeDetailFetchState,
                        criteria = buildSpecialtyCriteria(updatedState),
                        appliedFilterBadges = updatedSpecialtyBadge(
                            updatedState,
                            this.appliedFilterBadges
                        ),
                    )
                }
                // A college request starts each time STUDENT becomes the selection. Tapping
                // STUDENT when it is already the only selection clears it instead, so that tap
                // starts no request.
                if (Spec.STUDENT in newSelection) {
                    fetchColleges()
                }
                loadPins()
            }

            is SearchContract.Event.OnShortTermToggled -> {
                val current = uiState.value
                // Short-term options are also a single choice, and tapping the same option again
                // clears it. Any selection counts as one badge activation and adds
                // Spec.SHORT_TERM.
                val toggled =
                    if (current.selectedShortTermOptions == setOf(event.option)) emptySet() else setOf(
                        event.option
                    )
                val updatedState = current.copy(selectedShortTermOptions = toggled)
                setState {
                    copy(
                        selectedShortTermOptions = toggled,
                        criteria = buildSpecialtyCriteria(updatedState),
                        appliedFilterBadges = updatedSpecialtyBadge(
                            updatedState,
                            this.appliedFilterBadges
                        ),
                    )
                }
                loadPins()
            }

            is SearchContract.Event.OnLowIncomeToggled -> {
                val current = uiState.value
                // Low income is a plain toggle that adds Spec.INCOME_RESTRICTED while it is on.
                val updatedState =
                    current.copy(isLowIncomeSelected = !current.isLowIncomeSelected)
                setState {
                    copy(
                        isLowIncomeSelected = updatedState.isLowIncomeSelected,
                        criteria = buildSpecialtyCriteria(updatedState),
                        appliedFilterBadges = updatedSpecialtyBadge(
                            updatedState,
                            this.appliedFilterBadges
                        ),
                    )
                }
                loadPins()
            }

            is SearchContract.Event.OnPricingTypeSelected -> {
                // The pricing type goes into criteria at once (only while STUDENT is selected),
                // and pins reload when that changes them.
                setStateAndLoadIfCriteriaChanged {
                    // The state is copied first and the criteria are then built from that copy, so
                    // per sees the new pricing type. Without STUDENT, per stays null, criteria are
                    // unchanged and no search runs.
                    copy(selectedPricingType = event.per).let { it.copy(criteria = buildSpecialtyCriteria(it)) }
                }
            }

            is SearchContract.Event.OnStudentAmenityToggled -> {
                val current = uiState.value
                // Student amenities only change state: criteria are untouched and no search runs.
                val updated = current.selectedStudentAmenities.toggle(event.amenity)
                setState { copy(selectedStudentAmenities = updated) }
            }

            is SearchContract.Event.OnUniversitySelected -> {
                val college = event.college
                val current = uiState.value
                // College coordinates are read as [lng, lat], the same order as listing
                // coordinates.
                val coordinates = college?.coordinates
                var updatedCriteria = current.criteria
                if (coordinates != null) {
                    val (lng, lat) = coordinates.getOrNull(0) to coordinates.getOrNull(1)
                    if (lng != null && lat != null) {
                        // The search box becomes half a degree around the campus on each axis.
                        // Example: lng -80.0 and lat 40.0 give [-80.5, 39.5, -79.5, 40.5]. A Geog
                        // is created when the criteria have none, and its type and id are kept.
                        updatedCriteria = updatedCriteria.copy(
                            geog = (updatedCriteria.geog ?: Geog()).copy(
                                box = listOf(lng - 0.5, lat - 0.5, lng + 0.5, lat + 0.5)
                            )
                        )
                    }
                }
                val lat = coordinates?.getOrNull(1)
                val lng = coordinates?.getOrNull(0)
                // The university pin exists only when both coordinates are present.
                val universityPin = college
                    ?.let { _ ->
                        if (lat != null && lng != null) {
                            UniversityPinUiModel(
                                id = college.id,
                                name = college.displayName(),
                                latitude = lat,
                                longitude = lng,
                            )
                        } else null
                    }

                // isUniversityPinSelected and collegeDetailFetchState are reset on every
                // selection, so any detail of an earlier college is dropped. A null college clears
                // the campus pins; a new college keeps the old ones until fetchCampusPins replaces
                // them.
                setState {
                    copy(
                        criteria = updatedCriteria,
                        selectedUniversity = college?.displayName(),
                        selectedCollegeId = college?.id,
                        campusPins = if (college == null) emptyList() else this.campusPins,
                        universityPin = universityPin,
                        isUniversityPinSelected = false,
                        collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Idle,
                    )
                }
                // A null college only clears selection state, with unchanged criteria; no search
                // and no campus request start.
                college?.let {
                    loadPins()
                    if (lat != null && lng != null) {
                        // This runs after setState, so fetchCampusPins records the new
                        // selectedCollegeId for its check on stale results.
                        fetchCampusPins(lat, lng, college.name)
                    }
                }
            }

            SearchContract.Event.OnClearSpecialtyFilter -> {
                // Clears every specialty selection and its criteria fields. The geog box set by
                // OnUniversitySelected is left as it is.
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        criteria = this.criteria.copy(
                            spec = null,
                            per = null,
                            minMonths = null,
                            maxMonths = null,
                        ),
                        selectedHousingTypes = emptySet(),
                        selectedUniversity = null,
                        selectedCollegeId = null,
                        selectedStudentAmenities = emptySet(),
                        selectedPricingType = null,
                        selectedShortTermOptions = emptySet(),
                        isLowIncomeSelected = false,
                        appliedFilterBadges = this.appliedFilterBadges - SearchContract.FilterPill.SpecialtyHousing,
                        collegesFetchState = SearchContract.CollegesFetchState.Idle,
                        campusPins = emptyList(),
                        universityPin = null,
                        isUniversityPinSelected = false,
                        collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Idle,
                    )
                }
            }

            is SearchContract.Event.OnMoveInDateSelected -> {
                // Dates before today become null and so clear the filter, as does a null date.
                // Dates after one year from today are moved to that day, and a date equal to
                // either end is kept.
                val today = LocalDate.now()
                val oneYearFromNow = today.plusYears(1)
                val clamped = event.date
                    ?.takeIf { !it.isBefore(today) }
                    ?.let { if (it.isAfter(oneYearFromNow)) oneYearFromNow else it }

                if (clamped != null) {
                    // The label uses an abbreviated English month and an unpadded day, independent
                    // of the device locale. The criteria get the ISO form from LocalDate.toString.
                    val label = clamped.format(
                        DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)
                    )
                    setState {
                        copy(
                            selectedMoveInDate = clamped,
                            criteria = this.criteria.copy(availableOnMin = clamped.toString()),
                            appliedFilterLabels = this.appliedFilterLabels +
                                    (SearchContract.FilterPill.MoveInDate to label),
                        )
                    }
                } else {
                    setState {
                        copy(
                            selectedMoveInDate = null,
                            criteria = this.criteria.copy(availableOnMin = null),
                            appliedFilterLabels = this.appliedFilterLabels - SearchContract.FilterPill.MoveInDate,
                        )
                    }
                }
                // Searches even when the clear branch ran on an already empty filter.
                loadPins()
            }

            is SearchContract.Event.OnMoveInDateMonthNavigated -> {
                // Month navigation only moves the calendar; the selection and criteria are
                // untouched.
                setState { copy(moveInDateCalendarMonth = event.yearMonth) }
            }

            SearchContract.Event.OnClearMoveInDateFilter -> {
                // The calendar returns to the current month even when no search runs.
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        selectedMoveInDate = null,
                        criteria = this.criteria.copy(availableOnMin = null),
                        appliedFilterLabels = this.appliedFilterLabels - SearchContract.FilterPill.MoveInDate,
                        moveInDateCalendarMonth = YearMonth.now(),
                    )
                }
            }

            is SearchContract.Event.OnAmenityToggled -> {
                // Amenities update criteria.amen without any pill label or badge. An empty
                // selection is stored as null.
                val current = uiState.value
                val updated = current.selectedAmenities.toggle(event.amenity)
                setState {
                    copy(
                        selectedAmenities = updated,
                        criteria = this.criteria.copy(amen = updated.ifEmpty { null }),
                    )
                }
                loadPins()
            }

            SearchContract.Event.OnClearAmenitiesFilter -> {
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        selectedAmenities = emptySet(),
                        criteria = this.criteria.copy(amen = null),
                    )
                }
            }

            is SearchContract.Event.OnShowOnlyToggled -> {
                // buildShowOnlyCriteria starts from this.criteria inside setState, so other option
                // flags already in the criteria survive.
                val current = uiState.value
                val updated = current.selectedShowOnlyOptions.toggle(event.option)
                setState {
                    copy(
                        selectedShowOnlyOptions = updated,
                        criteria = buildShowOnlyCriteria(this.criteria, updated),
                    )
                }
                loadPins()
            }

            SearchContract.Event.OnClearShowOnlyFilter -> {
                setStateAndLoadIfCriteriaChanged {
                    copy(
                        selectedShowOnlyOptions = emptySet(),
                        criteria = buildShowOnlyCriteria(this.criteria, emptySet()),
                    )
                }
            }

            SearchContract.Event.OnClearAllFilters -> {
                // The old criteria are captured before setState for the comparison below, which
                // skips the search when nothing changed.
                val oldCriteria = uiState.value.criteria
                setState {
                    // Only the three show-only flags are removed; other flags in o stay, and an
                    // empty result becomes null. Location, geog and radius are not reset by this
                    // branch.
                    val reloadedFlags = this.criteria.o?.minus(
                        setOf(
                            OptionFlag.IS_FOR_RENT_BY_OWNER,
                            OptionFlag.RENT_BY_ROOM,
                            OptionFlag.ACCEPTING_APPLICATIONS,
                        )
                    )?.ifEmpty { null }
                    copy(
                        selectedHousingTypes = emptySet(),
                        selectedUniversity = null,
                        selectedShortTermOptions = emptySet(),
                        isLowIncomeSelected = false,
                        selectedAmenities = emptySet(),
                        selectedShowOnlyOptions = emptySet(),
                        selectedBedOptions = emptySet(),
                        selectedMinBaths = null,
                        selectedHomeTypes = emptySet(),
                        selectedHomeStyles = emptySet(),
                        selectedPetOption = null,
                        selectedMoveInDate = null,
                        appliedFilterLabels = emptyMap(),
                        appliedFilterBadges = emptyMap(),
                        selectedCollegeId = null,
                        selectedStudentAmenities = emptySet(),
                        selectedPricingType = null,
                        collegesFetchState = SearchContract.CollegesFetchState.Idle,
                        campusPins = emptyList(),
                        universityPin = null,
                        isUniversityPinSelected = false,
                        collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Idle,
                        criteria = this.criteria.copy(
                            spec = null,
                            tool = null,
                            minMonths = null,
                            maxMonths = null,
                            o = reloadedFlags,
                            per = null,
                            minBeds = null,
                            maxBeds = null,
                            minBath = null,
                            minPrice = null,
                            maxPrice = null,
                            type = null,
                            style = null,
                            amen = null,
                            availableOnMin = null,
                            pet = null,
                        ),
                    )
                }
                if (uiState.value.criteria != oldCriteria) {
                    loadPins()
                }
            }

            SearchContract.Event.OnUniversityMarkerTapped -> {
                // The return leaves handleEvent when there is no university pin, so such a tap
                // changes nothing.
                val pin = uiState.value.universityPin ?: return
                // Loading is set before the request, so the state shows it until
                // fetchCollegeDetail writes Success or Error.
                setState {
                    copy(
                        isUniversityPinSelected = true,
                        collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Loading,
                    )
                }
                fetchCollegeDetail(pin.id)
            }

            SearchContract.Event.OnUniversityMarkerDeselected -> {
                // After deselection, any later detail result for this pin is discarded, because
                // fetchCollegeDetail writes only while the pin is selected.
                setState {
                    copy(
                        isUniversityPinSelected = false,
                        collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Idle,
                    )
                }
            }

            // Map, view and sheet events belong to SearchMapViewModel.
            else -> Unit
        }
    }

    /**
     * Fetches nearby places around [lat]/[lng] for [keyword] (the college name)
     * and shows them as campus pins; clears the pins on error.
     */
    private fun fetchCampusPins(lat: Double, lng: Double, keyword: String?) {
        // Calls are neither debounced nor cancelled; a result sets campusPins only while its
        // college is still selected.
        val collegeId = uiState.value.selectedCollegeId
        viewModelScope.launch {
            when (val result = fetchNearbyPlacesUseCase(lat, lng, keyword)) {
                is ResultWrapper.Success -> {
                    // Each nearby place becomes a campus pin with its id, name and position.
                    val pins: List<CampusPinUiModel> =
                        result.data.map { place ->
                            CampusPinUiModel(
                                placeId = place.placeId,
                                name = place.name,
                                latitude = place.latitude,
                                longitude = place.longitude
                            )
                        }
                    setState { if (selectedCollegeId != collegeId) this else copy(campusPins = pins) }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    // Any non-success result, PagedSuccess and SuccessNoData included, clears the
                    // campus pins rather than keeping older ones.
                    setState {
                        if (selectedCollegeId != collegeId) this else copy(
                            campusPins = emptyList()
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the detail of a single college by ID and transitions [SearchContract.State.collegeDetailFetchState].
     */
    private fun fetchCollegeDetail(collegeId: Int) {
        // No job is kept, so repeated taps start separate requests. Each one passes the check
        // below as long as the same pin stays selected.
        viewModelScope.launch {
            // The use case takes a list of ids. Only the first returned item is used, and an empty
            // list becomes Error.
            when (val result = getCollegeDetailUseCase(listOf(collegeId))) {
                is ResultWrapper.Success -> {
                    val detail: CollegeDetail? = result.data.items.firstOrNull()
                    setState {
                        // The result is written only while the marker is still selected and still
                        // belongs to the same college; otherwise the state is returned unchanged.
                        if (!isUniversityPinSelected || universityPin?.id != collegeId) this else copy(
                            collegeDetailFetchState = if (detail != null) {
                                SearchContract.CollegeDetailFetchState.Success(
                                    detail
                                )
                            } else {
                                SearchContract.CollegeDetailFetchState.Error
                            }
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    setState {
                        if (!isUniversityPinSelected || universityPin?.id != collegeId) this else copy(
                            collegeDetailFetchState = SearchContract.CollegeDetailFetchState.Error
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches colleges within the current search box and updates state. The bounding box is taken
     * from [SearchContract.State.criteria]`.geog.box`, or built around the saved camera position
     * when that box is missing. Sets [SearchContract.CollegesFetchState.Loading] synchronously
     * before launching the coroutine. Called when student housing gets selected.
     */
    private fun fetchColleges() {
        val current = uiState.value
        // A box needs at least four numbers; otherwise one is built half a degree around the saved
        // camera. Example: camera lat 40.0 and lng -80.0 give [-80.5, 39.5, -79.5, 40.5].
        val box = current.criteria.geog?.box
            ?.takeIf { it.size >= 4 }
            ?: run {
                val lat = current.savedCameraLat
                val lng = current.savedCameraLng
                listOf(lng - 0.5, lat - 0.5, lng + 0.5, lat + 0.5)
            }
        setState { copy(collegesFetchState = SearchContract.CollegesFetchState.Loading) }
        // Cancelling the previous job means only the latest box's colleges can arrive.
        fetchCollegesJob?.cancel()
        fetchCollegesJob = viewModelScope.launch {
            when (val result = fetchCollegesUseCase(box)) {
                is ResultWrapper.Success -> {
                    // Colleges with a null or blank name are dropped. If none remain, the state
                    // becomes Error instead of an empty Success.
                    val colleges = result.data.colleges.filter { !it.name.isNullOrBlank() }
                    setState {
                        // A result lands only while the state is still Loading. Leaving student
                        // housing sets Idle, and a late result is then ignored.
                        if (collegesFetchState != SearchContract.CollegesFetchState.Loading) this else copy(
                            collegesFetchState = if (colleges.isNotEmpty()) {
                                SearchContract.CollegesFetchState.Success(colleges)
                            } else {
                                SearchContract.CollegesFetchState.Error
                            }
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    setState {
                            if (collegesFetchState != SearchContract.CollegesFetchState.Loading) this else copy(
                                collegesFetchState = SearchContract.CollegesFetchState.Error
                            )
                    }
                }
            }
        }
    }

    /**
     * Executes the listing search use case after a short debounce, cancelling any
     * pending run, and maps the result to UI state.
     */
    internal fun loadPins() {
        // Each call cancels the previous job and starts a fresh wait. Example: two calls 100 ms
        // apart produce one search 300 ms after the second call.
        loadPinsDebounceJob?.cancel()
        loadPinsDebounceJob = viewModelScope.launch {
            delay(LOAD_PINS_DEBOUNCE_MS)
            // Criteria are read after the delay, so the search uses whatever the last event left.
            // Prices pass through validatePriceRange again, so the request carries bounds that are
            // in range and in order.
            val sanitisedCriteria = uiState.value.criteria.let { criteria ->
                val (min, max) = validatePriceRange(criteria.minPrice, criteria.maxPrice)
                criteria.copy(minPrice = min, maxPrice = max)
            }
            // Loading replaces only a non-Success state, so pins already shown stay during a
            // reload.
            if (uiState.value.searchResultState !is SearchContract.SearchResultState.Success) {
                setState { copy(searchResultState = SearchContract.SearchResultState.Loading) }
            }
            when (val result = executeListingSearchUseCase(sanitisedCriteria)) {
                is ResultWrapper.Success -> {
                    // Pins are built by toMapPins and then mapped to UI models. An empty list
                    // becomes Empty.
                    val researchDomainPins = result.data.toMapPins()
                    val pinUiModel = researchDomainPins.map { it.toUiModel() }
                    // pinCount comes from the response's uct, not from the number of pins built,
                    // and is 0 when uct is absent.
                    setState {
                        copy(
                            searchResultState = if (pinUiModel.isNotEmpty()) {
                                SearchContract.SearchResultState.Success(pinUiModel)
                            } else {
                                SearchContract.SearchResultState.Empty
                            },
                            pinCount = result.data.uct ?: 0,
                        )
                    }
                }

                is ResultWrapper.GenericError,
                is ResultWrapper.ApiError,
                is ResultWrapper.NetworkError,
                is ResultWrapper.AuthError,
                is ResultWrapper.PagedSuccess,
                ResultWrapper.SuccessNoData -> {
                    // Every failure shows Empty and leaves pinCount as it was.
                    setState { copy(searchResultState = SearchContract.SearchResultState.Empty) }
                }
            }
        }
    }

    private companion object {
        /**
         * Slider ends that mean no lower or upper price bound.
         */
        const val PRICE_RANGE_MIN = 0f
        const val PRICE_RANGE_MAX = 10000f
        /**
         * The limits that sanitisePrice clamps prices into.
         */
        const val RENT_MIN_BOUND = 200
        const val RENT_MAX_BOUND = 999999

        /** Debounce delay for [loadPins]. */
        const val LOAD_PINS_DEBOUNCE_MS = 300L
    }

    /**
     * Drops non-positive bounds, clamps the rest into [200, 999999] and swaps them when
     * inverted, returning a `(min, max)` pair ready to store in [SearchCriteria].
     */
    private fun validatePriceRange(rawMin: Int?, rawMax: Int?): Pair<Int?, Int?> {
        // Examples: (0, null) gives (null, null), (50, 2000000) gives (200, 999999), and (3000,
        // 1000) gives (1000, 3000). The swap happens after clamping, so it compares clamped
        // values.
        var min = sanitisePrice(rawMin)
        var max = sanitisePrice(rawMax)
        if (min != null && max != null && min > max) {
            val tmp = min; min = max; max = tmp
        }
        return min to max
    }

    /**
     * Runs [block] and reloads pins only when [SearchContract.State.criteria] actually changed.
     */
    private fun setStateAndLoadIfCriteriaChanged(block: SearchContract.State.() -> SearchContract.State) {
        // Criteria are compared with != before and after the block, so a block that writes back
        // the same values starts no search.
        val oldCriteria = uiState.value.criteria
        setState(block)
        if (uiState.value.criteria != oldCriteria) loadPins()
    }

    /**
     * Zero and negative values mean no bound. Positive values are clamped, so 150 becomes 200.
     */
    private fun sanitisePrice(raw: Int?): Int? = raw?.takeIf { it > 0 }?.coerceIn(RENT_MIN_BOUND, RENT_MAX_BOUND)

    /**
     * A null label removes the Price entry, so the pill loses its label once both bounds are gone.
     */
    private fun updatedPriceLabel(
        minPrice: Int?,
        maxPrice: Int?,
        current: Map<SearchContract.FilterPill, String>,
    ): Map<SearchContract.FilterPill, String> =
        priceLabel(minPrice, maxPrice)
            ?.let { current + (SearchContract.FilterPill.Price to it) }
            ?: (current - SearchContract.FilterPill.Price)

    /**
     * Examples: (200, 3000) gives "$200 - $3k", (200, null) gives "$200+", and (null, 1500) gives
     * "< $1.5k".
     */
    private fun priceLabel(minPrice: Int?, maxPrice: Int?): String? = when {
        minPrice != null && maxPrice != null -> "${formatPrice(minPrice)} - ${formatPrice(maxPrice)}"
        minPrice != null -> "${formatPrice(minPrice)}+"
        maxPrice != null -> "< ${formatPrice(maxPrice)}"
        else -> null
    }

    /**
     * The first $ in each template is a literal dollar sign. Below 1000 the whole amount is shown;
     * from 1000 it is shown in thousands, with one decimal only when needed. Examples: 999 gives
     * "$999", 2000 gives "$2k" and 2500 gives "$2.5k".
     */
    private fun formatPrice(amount: Int): String = if (amount < 1_000) {
        "$$amount"
    } else {
        val thousands = amount / 1_000.0
        val text = if (thousands % 1.0 == 0.0) "${thousands.toInt()}k" else "%.1fk".format(thousands)
        "$$text"
    }

    /**
     * Same add-or-remove rule as the price label, with the text taken from bedsAndBathsPillLabel.
     */
    private fun updatedBedsAndBathsLabel(
        selectedBedOptions: Set<Int>,
        selectedMinBaths: Int?,
        current: Map<SearchContract.FilterPill, String>,
    ): Map<SearchContract.FilterPill, String> =
        bedsAndBathsPillLabel(selectedBedOptions, selectedMinBaths)
            ?.let { current + (SearchContract.FilterPill.BedsAndBaths to it) }
            ?: (current - SearchContract.FilterPill.BedsAndBaths)

    /**
     * Examples: {} gives (null, null), {2} gives (2, 2), and {1, 3} gives (1, 3).
     */
    // The "4+" tile has no upper bound: {4} is 4 or more beds, {2, 4} is 2 or more.
    private fun bedsMinMax(beds: Set<Int>): Pair<Int?, Int?> = when (beds.size) {
        0 -> null to null
        1 -> beds.single().let { it to it.takeIf { max -> max != BED_4_PLUS } }
        else -> beds.min() to beds.max().takeIf { it != BED_4_PLUS }
    }

    /**
     * The campus is appended after a space only when it is not blank.
     */
    private fun College.displayName(): String =
        if (!campus.isNullOrBlank()) "${name.orEmpty()} $campus" else name.orEmpty()

    /**
     * Returns a new set and leaves the receiver unchanged.
     */
    private fun <T> Set<T>.toggle(item: T): Set<T> =
        if (this.contains(item)) this - item else this + item

    private fun updatedHomeTypeBadge(
        selectedTypes: Set<PropertyType>,
        selectedStyles: Set<HomeStyle>,
        current: Map<SearchContract.FilterPill, Int>,
    ): Map<SearchContract.FilterPill, Int> {
        // Types and styles add up into one HomeType badge count.
        val count = selectedTypes.size + selectedStyles.size
        return when {
            count == 0 -> current - SearchContract.FilterPill.HomeType
            else -> current + (SearchContract.FilterPill.HomeType to count)
        }
    }

    private fun updatedSpecialtyBadge(
        state: SearchContract.State,
        current: Map<SearchContract.FilterPill, Int>,
    ): Map<SearchContract.FilterPill, Int> {
        // Counts active groups, not selected items, so the badge ranges from 0 to 3. Example:
        // student housing plus low income gives 2.
        val activations = listOf(
            state.selectedHousingTypes.isNotEmpty(),
            state.selectedShortTermOptions.isNotEmpty(),
            state.isLowIncomeSelected,
        ).count { it }
        return when {
            activations > 0 -> current + (SearchContract.FilterPill.SpecialtyHousing to activations)
            else -> current - SearchContract.FilterPill.SpecialtyHousing
        }
    }

    /** Builds the spec set, student pricing type and short-term month range from the specialty selections. */
    private fun buildSpecialtyCriteria(state: SearchContract.State): SearchCriteria {
        // The chosen housing spec is joined by SHORT_TERM when any short-term option is chosen and
        // by INCOME_RESTRICTED when low income is on. An empty set becomes null.
        val specs = buildSet {
            addAll(state.selectedHousingTypes)
            if (state.selectedShortTermOptions.isNotEmpty()) add(Spec.SHORT_TERM)
            if (state.isLowIncomeSelected) add(Spec.INCOME_RESTRICTED)
        }.ifEmpty { null }

        // ALL_SHORT_TERM is left out of the month range, so choosing it sets SHORT_TERM with no
        // minMonths or maxMonths.
        val shortTermOptions = state.selectedShortTermOptions
            .filter { it != SearchContract.ShortTermOption.ALL_SHORT_TERM }
        // Options without a month bound are skipped. The range takes the lowest min and the
        // highest max among the rest.
        val monthIndependentMin = shortTermOptions.mapNotNull { it.minMonths }.minOrNull()
        val monthIndependentMax = shortTermOptions.mapNotNull { it.maxMonths }.maxOrNull()

        return state.criteria.copy(
            spec = specs,
            per = if (Spec.STUDENT in state.selectedHousingTypes) state.selectedPricingType else null,
            minMonths = monthIndependentMin,
            maxMonths = monthIndependentMax,
        )
    }

    /** Maps the show-only options onto the tool and option flags of [base]. */
    private fun buildShowOnlyCriteria(
        base: SearchCriteria,
        selection: Set<SearchContract.ShowOnlyProperty>,
    ): SearchCriteria {
        // tool comes from the selection alone, so any other tool value in base is replaced by
        // RENT_SPECIAL or null.
        val tool =
            if (SearchContract.ShowOnlyProperty.WITH_MOVE_IN_SPECIALS in selection) Tool.RENT_SPECIAL else null
        // Flags from base outside the three mapped ones are kept. Each mapped flag is added when
        // its option is selected and removed otherwise. Example: base with RENT_BY_ROOM and a
        // selection of FOR_RENT_BY_OWNER gives IS_FOR_RENT_BY_OWNER only. An empty result is
        // stored as null.
        val optionFlags = buildSet {
            base.o?.let { addAll(it) }
            val flagMapping = mapOf(
                SearchContract.ShowOnlyProperty.WITH_ROOMS_FOR_RENT to OptionFlag.RENT_BY_ROOM,
                SearchContract.ShowOnlyProperty.ACCEPTING_ONLINE_APPLICATIONS to OptionFlag.ACCEPTING_APPLICATIONS,
                SearchContract.ShowOnlyProperty.FOR_RENT_BY_OWNER to OptionFlag.IS_FOR_RENT_BY_OWNER,
            )
            flagMapping.forEach { (property, flag) ->
                if (property in selection) add(flag) else remove(flag)
            }
        }.ifEmpty { null }
        return base.copy(tool = tool, o = optionFlags)
    }
}
