/*
 * Composes the search start screen from two view models read at each composition, and routes every
 * user action back to them as SearchContract events. Filter edits go to the shared view model.
 * Display actions such as pin selection, view toggling and sheet opening go to the map view model,
 * and clearing or viewing results from a sheet goes to both. Navigation is driven by the map view
 * model's navigation state: an effect calls the matching callback and then reports it handled. The
 * filter sheet is composed only while the map state holds a shown pill, and FilterSheetContent
 * picks the body for that pill.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.pellatia.feature.search.R
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.gray600
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white
import org.koin.androidx.compose.koinViewModel

/**
 * Start screen of the search graph: search bar, filter pills, and the results as a map or a list.
 * Filter values live in [SearchSharedViewModel], which the filter and sort screen shares through
 * [viewModelStoreOwner]; what is shown (map or list, selected pin, camera, open sheet) lives in
 * [SearchMapViewModel], scoped to the same owner.
 */
@Composable
fun SearchHomeScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigateToAutoComplete: () -> Unit,
    onNavigateToFilterAndSortScreen: () -> Unit,
    onNavigateToSaveSearchLogin: () -> Unit,
    onNavigateToPropertyDetails: (String) -> Unit,
    onNavigateToFollowedLeasesScreen: () -> Unit,
) {
    // Both view models are taken from the passed owner rather than the screen's own, so screens
    // given the same owner share these instances and their state.
    val sharedVM: SearchSharedViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
    val mapVM: SearchMapViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
    // Each state is read once per composition and the snapshots are passed down; child composables
    // get only values and lambdas, never the view models.
    val sharedState = sharedVM.uiState.value
    val mapState = mapVM.uiState.value

    // The first OnInit loads the pins; later ones (re-entering the screen) are ignored by the view
    // model.
    LaunchedEffect(Unit) { sharedVM.setEvent(SearchContract.Event.OnInit()) }

    // Keyed on the navigation state, this runs once for each new value. After a handled
    // navigation, OnUpdateNavigationState is sent to the map view model. If the state kept the old
    // target, an equal later request would not change the key and would not start the effect
    // again.
    LaunchedEffect(mapState.navigationState) {
        when (val navigation = mapState.navigationState) {
            is SearchContract.NavigationState.NavigateToDetail -> {
                onNavigateToPropertyDetails(navigation.propertyId)
                mapVM.setEvent(SearchContract.Event.OnUpdateNavigationState)
            }
            SearchContract.NavigationState.NavigateBack -> {
                onNavigateToFollowedLeasesScreen()
                mapVM.setEvent(SearchContract.Event.OnUpdateNavigationState)
            }
            SearchContract.NavigationState.NavigateToUniversityPicker,
            SearchContract.NavigationState.Idle -> Unit
        }
    }

    // Clear and view-results events change the filter (shared) and close the sheet (map).
    val sendToBoth: (SearchContract.Event) -> Unit = { event ->
        sharedVM.setEvent(event)
        mapVM.setEvent(event)
    }

    Column(modifier = Modifier.fillMaxSize().background(white)) {
        SearchHomeTopBar(
            onSearchClicked = onNavigateToAutoComplete,
            onFilterAndSortClicked = onNavigateToFilterAndSortScreen,
            onSaveSearchClicked = onNavigateToSaveSearchLogin,
        )
        // Pill text and badges come from filter state, while the map or list label comes from map
        // state, so this row mixes both view models.
        FilterPillsRow(
            labels = sharedState.appliedFilterLabels,
            badges = sharedState.appliedFilterBadges,
            showList = mapState.showList,
            onPillClicked = { mapVM.setEvent(SearchContract.Event.OnFilterPillClicked(it)) },
            onToggleView = { mapVM.setEvent(SearchContract.Event.ToggleView) },
        )
        // weight(1f) gives this box the height left under the top bar and pills, and being a Box
        // it stacks the loading and empty overlays over the results.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Pins are read only from a Success state. Loading and Empty yield an empty list, so
            // the list or map still shows, without pins, while the overlay sits above it.
            val pins = (sharedState.searchResultState as? SearchContract.SearchResultState.Success)?.pins.orEmpty()
            // showList picks one of the two views and the other leaves composition, so only state
            // kept in the view models carries across a toggle.
            if (mapState.showList) {
                SearchResultListView(
                    pins = pins,
                    resultCount = sharedState.pinCount,
                    onOpenDetail = { mapVM.setEvent(SearchContract.Event.OnNavigateToDetail(it)) },
                )
            } else {
                // Pin selection, map moves and camera values go to the map view model, but a tap
                // on the university marker goes to the shared one, whose state also supplies the
                // university pin and its selection. The saved camera values and the done flag are
                // read from map state and written back through OnInitialCameraAnimationDone, so
                // they last as long as the view model rather than this composable.
                SearchResultMapView(
                    pins = pins,
                    campusPins = sharedState.campusPins,
                    selectedPinId = mapState.selectedPinId,
                    onPinSelected = { mapVM.setEvent(SearchContract.Event.OnPinSelected(it)) },
                    onPinDeselected = { mapVM.setEvent(SearchContract.Event.OnPinDeselected) },
                    onOpenDetail = { mapVM.setEvent(SearchContract.Event.OnNavigateToDetail(it)) },
                    onMapMoved = { lat, lng, zoom ->
                        mapVM.setEvent(SearchContract.Event.OnMapMoved(lat, lng, zoom))
                    },
                    universityPin = sharedState.universityPin,
                    isUniversityPinSelected = sharedState.isUniversityPinSelected,
                    onUniversityMarkerTapped = { sharedVM.setEvent(SearchContract.Event.OnUniversityMarkerTapped) },
                    initialCameraLat = mapState.savedCameraLat,
                    initialCameraLng = mapState.savedCameraLng,
                    initialCameraZoom = mapState.savedCameraZoom,
                    initialCameraAnimationDone = mapState.initialCameraAnimationDone,
                    onInitialCameraAnimationDone = { lat, lng, zoom ->
                        mapVM.setEvent(SearchContract.Event.OnInitialCameraAnimationDone(lat, lng, zoom))
                    },
                )
            }
            // The when covers every result state: a spinner while loading, a reload button at the
            // bottom when empty, and nothing extra on success. It is drawn after the results, so
            // it lies above them.
            when (sharedState.searchResultState) {
                SearchContract.SearchResultState.Loading ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                // ReloadPins goes only to the shared view model, whose state carries the search
                // results.
                SearchContract.SearchResultState.Empty ->
                    TextButton(
                        onClick = { sharedVM.setEvent(SearchContract.Event.ReloadPins) },
                        modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                        content = { SearchHomeSearchButtonTextContent() },
                    )
                is SearchContract.SearchResultState.Success -> Unit
            }
        }
    }

    // Any sheet state other than Shown gives null, which removes the sheet from composition
    // entirely.
    val shownPill = (mapState.filterBottomSheetState as? SearchContract.FilterBottomSheetState.Shown)?.pill
    if (shownPill != null) {
        // Dismissing sends only to the map view model. Edits made in the sheet were already sent
        // to the shared one as they happened, and nothing here reverts them.
        ModalBottomSheet(
            onDismissRequest = { mapVM.setEvent(SearchContract.Event.OnDismissFilterBottomSheet) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = white,
        ) {
            FilterSheetContent(
                pill = shownPill,
                sharedState = sharedState,
                calendarMonth = sharedState.moveInDateCalendarMonth,
                onFilterEvent = { sharedVM.setEvent(it) },
                onSheetEvent = sendToBoth,
            )
        }
    }
}

/** The sheet body for [pill]; filter edits go to the shared view model, clear/view to both. */
@Composable
private fun FilterSheetContent(
    pill: SearchContract.FilterPill,
    sharedState: SearchContract.State,
    calendarMonth: java.time.YearMonth,
    onFilterEvent: (SearchContract.Event) -> Unit,
    onSheetEvent: (SearchContract.Event) -> Unit,
) {
    // Every sheet receives the same count, pinCount from the shared state, whichever pill is open.
    val resultCount = sharedState.pinCount
    // FilterPill is an enum, so this when must name every entry; adding a pill without a branch
    // here fails to compile.
    when (pill) {
        // Range changes and price validation are separate events, both sent to the shared view
        // model only, while clear and view go through onSheetEvent.
        SearchContract.FilterPill.Price -> PriceFilterSheetContent(
            minPrice = sharedState.criteria.minPrice,
            maxPrice = sharedState.criteria.maxPrice,
            resultCount = resultCount,
            onRangeChanged = { min, max -> onFilterEvent(SearchContract.Event.OnPriceRangeChanged(min, max)) },
            onPriceValidated = { min, max -> onFilterEvent(SearchContract.Event.OnPriceValidated(min, max)) },
            onClear = { onSheetEvent(SearchContract.Event.OnClearPriceFilter) },
            onViewResults = { onSheetEvent(SearchContract.Event.OnViewPriceResults) },
        )
        SearchContract.FilterPill.BedsAndBaths -> BedsAndBathsFilterSheetContent(
            selectedBedOptions = sharedState.selectedBedOptions,
            selectedMinBaths = sharedState.selectedMinBaths,
            resultCount = resultCount,
            onBedTileClicked = { onFilterEvent(SearchContract.Event.OnBedTileClicked(it)) },
            onBathTileClicked = { onFilterEvent(SearchContract.Event.OnBathTileClicked(it)) },
            onClear = { onSheetEvent(SearchContract.Event.OnClearBedsAndBathsFilter) },
            onViewResults = { onSheetEvent(SearchContract.Event.OnViewBedsAndBathsResults) },
        )
        // The home type sheet and the home style tiles are stacked in one column, and the style
        // tiles get no clear or view callbacks of their own.
        SearchContract.FilterPill.HomeType -> Column {
            HomeTypeFilterSheetContent(
                selectedTypes = sharedState.selectedHomeTypes,
                resultCount = resultCount,
                onTypeTileClicked = { onFilterEvent(SearchContract.Event.OnHomeTypeTileClicked(it)) },
                onClear = { onSheetEvent(SearchContract.Event.OnClearHomeTypeFilter) },
                onViewResults = { onSheetEvent(SearchContract.Event.OnViewHomeTypeResults) },
            )
            HomeStyleFilterContent(
                selectedHomeStyles = sharedState.selectedHomeStyles,
                onStyleTileClicked = { onFilterEvent(SearchContract.Event.OnHomeStyleTileClicked(it)) },
            )
        }
        SearchContract.FilterPill.SpecialtyHousing -> {
            // The picker flag is remembered inside this branch, so it resets to false when another
            // pill is shown or the sheet closes. It is also cleared after a university is chosen.
            var showUniversityPicker by remember { mutableStateOf(false) }
            SpecialtyHousingFilterSheetContent(
                selectedHousingTypes = sharedState.selectedHousingTypes,
                selectedUniversity = sharedState.selectedUniversity,
                selectedCollegeId = sharedState.selectedCollegeId,
                selectedPricingType = sharedState.selectedPricingType,
                selectedStudentAmenities = sharedState.selectedStudentAmenities,
                selectedShortTermOptions = sharedState.selectedShortTermOptions,
                isLowIncomeSelected = sharedState.isLowIncomeSelected,
                resultCount = resultCount,
                showUniversityPicker = showUniversityPicker,
                collegesFetchState = sharedState.collegesFetchState,
                onShowUniversityPickerChanged = { showUniversityPicker = it },
                onHousingTypeToggled = { onFilterEvent(SearchContract.Event.OnHousingTypeToggled(it)) },
                onUniversitySelected = {
                    onFilterEvent(SearchContract.Event.OnUniversitySelected(it))
                    showUniversityPicker = false
                },
                onPricingTypeSelected = { onFilterEvent(SearchContract.Event.OnPricingTypeSelected(it)) },
                onStudentAmenityToggled = { onFilterEvent(SearchContract.Event.OnStudentAmenityToggled(it)) },
                onShortTermToggled = { onFilterEvent(SearchContract.Event.OnShortTermToggled(it)) },
                onLowIncomeToggled = { onFilterEvent(SearchContract.Event.OnLowIncomeToggled) },
                onClear = { onSheetEvent(SearchContract.Event.OnClearSpecialtyFilter) },
                onViewResults = { onSheetEvent(SearchContract.Event.OnViewSpecialtyResults) },
            )
        }
        SearchContract.FilterPill.Pets -> PetsFilterSheetContent(
            pet = sharedState.selectedPetOption,
            resultCount = resultCount,
            onOptionClicked = { onFilterEvent(SearchContract.Event.OnPetOptionClicked(it)) },
            onClear = { onSheetEvent(SearchContract.Event.OnClearPetsFilter) },
            onViewResults = { onSheetEvent(SearchContract.Event.OnViewPetsResults) },
        )
        // Month navigation goes to the shared view model and comes back as
        // moveInDateCalendarMonth, so the shown month survives closing and reopening the sheet.
        SearchContract.FilterPill.MoveInDate -> MoveInDateFilterSheetContent(
            date = sharedState.selectedMoveInDate,
            displayMonth = calendarMonth,
            resultCount = resultCount,
            onDateSelected = { onFilterEvent(SearchContract.Event.OnMoveInDateSelected(it)) },
            onMonthNavigated = { onFilterEvent(SearchContract.Event.OnMoveInDateMonthNavigated(it)) },
            onClear = { onSheetEvent(SearchContract.Event.OnClearMoveInDateFilter) },
            onViewResults = { onSheetEvent(SearchContract.Event.OnViewMoveInDateResults) },
        )
    }
}

@Composable
private fun SearchHomeTopBar(
    onSearchClicked: () -> Unit,
    onFilterAndSortClicked: () -> Unit,
    onSaveSearchClicked: () -> Unit,
) {
    // statusBarsPadding pushes the row below the status bar inset before the regular padding is
    // added.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The border is applied before clickable and the padding after, so the whole bordered
        // area, inner padding included, reacts to taps. weight(1f) lets the field take the width
        // that the two actions leave.
        Text(
            text = stringResource(R.string.search_enter_location_text),
            modifier = Modifier
                .weight(1f)
                .border(BorderStroke(1.dp, borderDefault), RoundedCornerShape(24.dp))
                .clickable { onSearchClicked() }
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("searchBar"),
            style = MaterialTheme.typography.bodyRegularNormal.copy(color = gray600),
        )
        Text(
            text = "Filter & Sort",
            modifier = Modifier
                .clickable { onFilterAndSortClicked() }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            style = MaterialTheme.typography.bodyRegularBold.copy(color = textLink),
        )
        Text(
            text = "Save",
            modifier = Modifier
                .clickable { onSaveSearchClicked() }
                .padding(vertical = 12.dp),
            style = MaterialTheme.typography.bodyRegularBold.copy(color = textLink),
        )
    }
}

/** One pill per filter; an applied filter shows its label (and badge count) instead of the title. */
@Composable
private fun FilterPillsRow(
    labels: Map<SearchContract.FilterPill, String>,
    badges: Map<SearchContract.FilterPill, Int>,
    showList: Boolean,
    onPillClicked: (SearchContract.FilterPill) -> Unit,
    onToggleView: () -> Unit,
) {
    // The row scrolls sideways because the toggle plus one pill per FilterPill entry may not fit
    // the width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label names the view the button switches to: "Map" while the list is shown, "List"
        // while the map is.
        OutlinedButton(onClick = onToggleView, modifier = Modifier.testTag("toggleView")) {
            Text(if (showList) "Map" else "List", color = black)
        }
        // Pills follow the declaration order of the FilterPill entries, and a pill with no label
        // falls back to its title.
        SearchContract.FilterPill.entries.forEach { pill ->
            val badge = badges[pill]
            val text = labels[pill] ?: pill.title
            // The border is highlighted when the pill has a label or any badge entry, even a zero
            // badge.
            OutlinedButton(
                onClick = { onPillClicked(pill) },
                border = BorderStroke(1.dp, if (labels.containsKey(pill) || badge != null) textLink else borderDefault),
                modifier = Modifier.testTag("pill_${pill.name}"),
            ) {
                // The count is appended only when positive. For example, text "Pets" with badge 2
                // reads "Pets (2)", while badge 0 shows "Pets" alone but keeps the highlighted
                // border.
                Text(if (badge != null && badge > 0) "$text ($badge)" else text, color = black)
            }
        }
    }
}
