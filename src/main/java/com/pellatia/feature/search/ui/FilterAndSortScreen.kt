/*
 * Draws a filter-and-sort page whose filter values live in a search view model shared with the
 * calling screen, while a screen-local filter view model handles navigation. The top bar sends
 * back and save-search taps to the local view model, which exposes a navigation state. An effect
 * watches that state, calls the host callback, then acknowledges it with OnNavigationHandled. Each
 * filter section reads the shared state and sends its changes to the shared view model. The bottom
 * bar shows the shared pin count and can clear every filter through that same shared view model.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import com.pellatia.feature.search.ui.home.formatResultCount
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.headlineLg
import com.pellatia.sharedcompose.ui.theme.textLink
import org.koin.androidx.compose.koinViewModel

/**
 * Assembles the screen from the two view models; sharedViewModelOwner decides which store the
 * shared search view model comes from.
 */
@Composable
public fun FilterAndSortScreen(
    sharedViewModelOwner: ViewModelStoreOwner,
    onSaveLoginRequired: () -> Unit,
    onViewResultClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Resolving against the passed owner rather than the default one is what makes this screen see
    // the same SearchSharedViewModel instance as any other screen using that owner, so filter
    // edits here show up there.
    val sharedVM: SearchSharedViewModel = koinViewModel(viewModelStoreOwner = sharedViewModelOwner)
    // No owner is given, so this view model is scoped to the nearest default ViewModelStoreOwner
    // and is not shared.
    val localVM: FilterViewModel = koinViewModel()
    // Both states are read once per composition and handed down to every bar and section below.
    val sharedState = sharedVM.uiState.value
    val localState = localVM.uiState.value

    // Forward navigation requests from the filter view model to the host
    LaunchedEffect(localState.navigationState) {
        // The effect restarts only when navigationState changes, so it runs once for each new
        // request rather than on every recomposition.
        when (localState.navigationState) {
            // The initial state and the state after acknowledgement fall here and trigger nothing.
            FilterContract.NavigationState.Idle -> Unit
            FilterContract.NavigationState.NavigateBack -> {
                onBackClicked()
                // The host callback runs before the acknowledgement. Without the acknowledgement
                // the state would stay at NavigateBack, and a later request with that same value
                // would leave the key unchanged and never rerun the effect.
                localVM.setEvent(FilterContract.Event.OnNavigationHandled)
            }
            FilterContract.NavigationState.NavigateToSaveLogin -> {
                onSaveLoginRequired()
                localVM.setEvent(FilterContract.Event.OnNavigationHandled)
            }
        }
    }

    // Event routing is split: bar navigation taps go to the local view model, while Clear All goes
    // to the shared one so that every screen on the shared owner loses the filters.
    Scaffold(
        topBar = {
            FilterTopBar(
                onBackClicked = { localVM.setEvent(FilterContract.Event.OnBack) },
                onSaveSearchClicked = { localVM.setEvent(FilterContract.Event.OnSaveLoginRequired) },
            )
        },
        bottomBar = {
            FilterBottomBar(
                pinCount = sharedState.pinCount,
                onClearAll = { sharedVM.setEvent(SearchContract.Event.OnClearAllFilters) },
                onViewResults = { localVM.setEvent(FilterContract.Event.OnViewResults) },
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Every section gets the same sharedState snapshot and sharedVM. Items without a key
            // are tracked by position, while the later sections carry explicit keys, which must
            // stay unique within this list.
            item { FilterSectionHeader("Filters") }
            item { BedsAndBathsItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Rent Budget") }
            item { PriceFilterItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Type") }
            item { FilterSectionHeader("Apartment Type") }
            item { HomeTypeItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Living Options") }
            item { FilterSectionHeader("Assisted & Independent Living") }
            item { HomeStyleItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Specialty Housing") }
            item(key = "specialtyHousingSection") { SpecialtyHousingItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Pet Policy") }
            item(key = "petPolicySection") { PetPolicyItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Move-In-Date") }
            item(key = "moveInDateSection") { MoveInDateItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item { FilterSectionHeader("Amenities") }
            item(key = "popularAmenitiesSection") { PopularAmenitiesItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            // The amenity sub-headings use bodyRegularNormal with 8.dp vertical padding instead of
            // FilterSectionHeader, so they read as smaller labels under the Amenities header.
            item {
                Text(
                    text = "Apartment Amenities",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyRegularNormal,
                )
            }
            item(key = "apartmentAmenitiesSection") { ApartmentAmenitiesItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item {
                Text(
                    text = "Community Amenities",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyRegularNormal,
                )
            }
            item(key = "communityAmenitiesSection") { CommunityAmenitiesItem(sharedState, sharedVM) }
            item { FilterSectionDivider() }
            item {
                Text(
                    text = "Show Only Properties",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyRegularNormal,
                )
            }
            item(key = "showOnlyPropertiesSection") { ShowOnlyPropertiesItem(sharedState, sharedVM) }
        }
    }
}

/**
 * Puts a divider under the bar row, inside a full-width column.
 */
@Composable
private fun FilterTopBar(
    onBackClicked: () -> Unit,
    onSaveSearchClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // statusBarsPadding sits on the row, so the back icon and titles start below the status
        // bar while the divider stays under them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the 24.dp icon itself is clickable, since size is applied before clickable.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onBackClicked() }
                    .semantics { contentDescription = "Back" },
                tint = black,
            )
            // weight(1f) gives the title all width left over after the icon and Save Search,
            // pushing Save Search to the trailing edge.
            Text(
                text = "Filter & Sort",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                style = MaterialTheme.typography.headlineLg,
            )
            // clickable comes before padding, so the 8.dp horizontal padding is part of the
            // tappable area.
            Text(
                text = "Save Search",
                modifier = Modifier
                    .clickable { onSaveSearchClicked() }
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.typography.bodyRegularNormal.copy(
                    color = Color(0xFF1976D2),
                ),
            )
        }
        HorizontalDivider(color = borderDefault)
    }
}

// Vertical padding of 8.dp puts 16.dp of space plus the line's own thickness between sections.
@Composable
private fun FilterSectionDivider() {
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault)
}

@Composable
private fun FilterSectionHeader(title: String) {
    // 16.dp on all sides gives section titles more room than the 8.dp amenity sub-labels.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = MaterialTheme.typography.headlineLg,
    )
}

/**
 * The result count comes from the shared state's pinCount, so it follows every filter change made
 * on this screen.
 */
@Composable
private fun FilterBottomBar(
    pinCount: Int,
    onClearAll: () -> Unit,
    onViewResults: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // navigationBarsPadding keeps the buttons above the system navigation bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because weight(1f) is applied before clickable, the whole leftover width of the row,
            // not just the text, clears the filters.
            Text(
                text = "Clear All Filters",
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClearAll() }
                    .semantics { contentDescription = "Clear all filters" },
                style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
            )
            // wrapContentWidth sizes the button to its label. The label is built through
            // formatResultCount, so the shown number is whatever that function makes of pinCount.
            AptButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .semantics { contentDescription = "View results" },
                text = "View ${formatResultCount(pinCount)} Results",
                onClick = onViewResults,
            )
        }
    }
}
