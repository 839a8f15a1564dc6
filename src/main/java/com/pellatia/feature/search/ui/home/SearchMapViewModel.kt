/*
 * Reduces map-screen events into SearchContract.State without launching any work. Each handled
 * branch passes setState a copy of the current state with a few fields changed, and any other
 * event falls to the else branch with the state untouched. Toggle events flip booleans, camera
 * events record the last latitude, longitude and zoom, navigation events set a NavigationState,
 * and filter pill events open or close the filter bottom sheet. SearchSharedViewModel handles the
 * criteria and pin loading for several of the same events, such as OnLocationSelected and the
 * clear events.
 */
package com.pellatia.feature.search.ui.home

import com.pellatia.sharedcompose.ui.base.ComposeViewModel

class SearchMapViewModel : ComposeViewModel<SearchContract.Event, SearchContract.State>() {
    override fun createInitialState(): SearchContract.State = SearchContract.State()

    /**
     * Each branch replaces the whole state through setState with a copy. A NavigateToDetail,
     * NavigateBack or NavigateToUniversityPicker value stays set until an OnUpdateNavigationState
     * event puts Idle back.
     */
    override fun handleEvent(event: SearchContract.Event) {
        when (event) {
            is SearchContract.Event.ToggleView ->
                setState { copy(showList = !showList) }

            is SearchContract.Event.OnPinSelected ->
                setState { copy(selectedPinId = event.pinId) }

            is SearchContract.Event.OnPinDeselected ->
                setState { copy(selectedPinId = null) }

            is SearchContract.Event.OnMapMoved ->
                setState {
                    // Each move overwrites latitude, longitude and zoom together. Only
                    // OnLocationSelected changes the saved latitude and longitude without touching
                    // the zoom.
                    copy(
                        savedCameraLat = event.latitude,
                        savedCameraLng = event.longitude,
                        savedCameraZoom = event.zoomLevel,
                    )
                }

            is SearchContract.Event.OnInitialCameraAnimationDone ->
                setState {
                    // Setting the flag to true marks the first camera animation as finished.
                    // OnLocationSelected is the only branch that sets it back to false.
                    copy(
                        initialCameraAnimationDone = true,
                        savedCameraLat = event.latitude,
                        savedCameraLng = event.longitude,
                        savedCameraZoom = event.zoom,
                    )
                }

            // A place picked in the autocomplete screen: the camera goes there, and the map animates
            // again to the first pin of the place's results.
            is SearchContract.Event.OnLocationSelected ->
                setState {
                    // Zoom is left as it is. A suggestion without a center keeps the previous
                    // latitude and longitude but still clears the animation flag.
                    copy(
                        initialCameraAnimationDone = false,
                        savedCameraLat = event.suggestion.center?.latitude ?: savedCameraLat,
                        savedCameraLng = event.suggestion.center?.longitude ?: savedCameraLng,
                    )
                }

            is SearchContract.Event.OnNavigateToDetail ->
                setState { copy(navigationState = SearchContract.NavigationState.NavigateToDetail(event.propertyId)) }

            is SearchContract.Event.OnUpdateNavigationState ->
                setState { copy(navigationState = SearchContract.NavigationState.Idle) }

            is SearchContract.Event.OnNavigateBack ->
                setState { copy(navigationState = SearchContract.NavigationState.NavigateBack) }

            is SearchContract.Event.OnNavigateToUniversityPicker ->
                setState { copy(navigationState = SearchContract.NavigationState.NavigateToUniversityPicker) }

            is SearchContract.Event.ToggleMapLayers ->
                setState { copy(isMapLayersActive = !isMapLayersActive) }

            is SearchContract.Event.ToggleCommute ->
                setState { copy(isCommuteActive = !isCommuteActive) }

            is SearchContract.Event.ToggleDraw ->
                setState { copy(isDrawActive = !isDrawActive) }

            is SearchContract.Event.ToggleCurrentLocation ->
                setState { copy(isCurrentLocationActive = !isCurrentLocationActive) }

            // Filter pill interactions
            is SearchContract.Event.OnFilterPillClicked ->
                setState {
                    // Opening the MoveInDate pill points the calendar at the month of the chosen
                    // move-in date, or at the current month when none is chosen. Opening any other
                    // pill keeps whatever month the calendar last showed.
                    val calendarMonth =
                        if (event.pill == SearchContract.FilterPill.MoveInDate) {
                            selectedMoveInDate?.let { java.time.YearMonth.from(it) }
                                ?: java.time.YearMonth.now()
                        } else {
                            moveInDateCalendarMonth
                        }
                    // Opening a pill while the sheet is already shown for another pill just swaps
                    // the pill held inside Shown.
                    copy(
                        filterBottomSheetState = SearchContract.FilterBottomSheetState.Shown(event.pill),
                        moveInDateCalendarMonth = calendarMonth,
                    )
                }

            is SearchContract.Event.OnDismissFilterBottomSheet ->
                setState { copy(filterBottomSheetState = SearchContract.FilterBottomSheetState.Hidden) }

            // Clearing a filter only closes the bottom sheet
            is SearchContract.Event.OnClearPriceFilter,
            is SearchContract.Event.OnClearBedsAndBathsFilter,
            is SearchContract.Event.OnClearHomeTypeFilter,
            is SearchContract.Event.OnClearPetsFilter,
            is SearchContract.Event.OnClearSpecialtyFilter,
            is SearchContract.Event.OnClearMoveInDateFilter,
            is SearchContract.Event.OnClearAllFilters ->
                setState { copy(filterBottomSheetState = SearchContract.FilterBottomSheetState.Hidden) }

            // Viewing results only closes the bottom sheet
            is SearchContract.Event.OnViewPriceResults,
            is SearchContract.Event.OnViewBedsAndBathsResults,
            is SearchContract.Event.OnViewHomeTypeResults,
            is SearchContract.Event.OnViewPetsResults,
            is SearchContract.Event.OnViewSpecialtyResults,
            is SearchContract.Event.OnViewMoveInDateResults ->
                setState { copy(filterBottomSheetState = SearchContract.FilterBottomSheetState.Hidden) }

            else -> { /* Other events leave the state unchanged */ }
        }
    }
}
