/*
 * Builds the search flow as a nested navigation graph that starts at the search home screen and
 * also holds the autocomplete, save-search login, filter-and-sort and university-select
 * destinations. Screens pass results back by writing into the previous back stack entry's saved
 * state: autocomplete stores the chosen item and pops back to home, and home's effect reads it,
 * acts on it and removes it. Home and filter-and-sort get their view model owner from the graph's
 * own back stack entry, so view models created there are shared while the graph is on the stack.
 * registerSearchDestinations is called before the nested graph is declared.
 */
package com.pellatia.feature.search.nav

import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchMapViewModel
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.pellatia.domain.models.search.AutoCompleteItem
import com.pellatia.domain.usecase.search.SaveRecentSearchUseCase
import com.pellatia.feature.search.ui.AutoCompleteScreen
import com.pellatia.feature.search.ui.AutoCompleteViewModel
import com.pellatia.feature.search.ui.FilterAndSortScreen
import com.pellatia.feature.search.ui.FilterUniversitySelectScreen
import com.pellatia.feature.search.ui.SaveSearchLoginScreen
import com.pellatia.feature.search.ui.home.SearchHomeScreen
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Meant to be called from a NavHost builder; each destination's callbacks capture navController
 * and use it for every navigate and pop.
 */
fun NavGraphBuilder.searchNavGraph(navController: NavController) {
    registerSearchDestinations()
    navigation<SearchDestination.SearchGraph>(
        startDestination = SearchDestination.SearchHomeScreen
    ) {
        searchHomeScreen(navController)
        // The autocomplete result is routed here so the write to the previous entry's saved state
        // happens before that screen pops itself.
        autoCompleteScreen(navController) { item -> handleAutoCompleteSelection(navController, item) }
        saveSearchLoginScreen(navController)
        filterAndSortScreen(navController)
        filterUniversitySelectScreen(navController)
    }
}

/**
 * Key under which home reads the chosen AutoCompleteItem; writer and reader must use this same
 * string.
 */
private const val AUTO_COMPLETE_SELECT_ITEM_KEY = "auto_complete_select_item"

/**
 * Key for a Boolean set to true for current location and false for any other chosen item.
 */
private const val AUTO_COMPLETE_USE_CURRENT_LOCATION = "auto_complete_use_current_location"

// Hands the chosen item back to the previous screen through its saved state.
private fun handleAutoCompleteSelection(
    navController: NavController,
    item: AutoCompleteItem?
) {
    // If autocomplete has nothing below it on the stack, the selection is dropped and nothing is
    // written.
    val previousEntry = navController.previousBackStackEntry ?: return
    previousEntry.savedStateHandle?.apply {
        // CurrentLocation only sets the flag and leaves any item already stored under the item
        // key. A null item writes nothing at all.
        when (item) {
            is AutoCompleteItem.CurrentLocation -> {
                set(AUTO_COMPLETE_USE_CURRENT_LOCATION, true)
            }

            else -> if (item != null) {
                set(AUTO_COMPLETE_SELECT_ITEM_KEY, item)
                set(AUTO_COMPLETE_USE_CURRENT_LOCATION, false)
            }
        }
    }
}

private fun NavGraphBuilder.autoCompleteScreen(
    navController: NavController,
    onSelectItem: (AutoCompleteItem?) -> Unit
) {
    composable<SearchDestination.AutoCompleteScreen> {
        val viewModel = koinViewModel<AutoCompleteViewModel>()
        // The selection is handed over before the pop, while the previous entry is still below
        // this one. popBackStack with inclusive false then pops back to home and keeps it. Home is
        // the only shown screen that opens autocomplete.
        AutoCompleteScreen(
            viewModel = viewModel,
            onSelectItem = { item ->
                onSelectItem(item)
                navController.popBackStack(SearchDestination.SearchHomeScreen, false)
            },
            onBack = { navController.popBackStack() }
        )
    }
}

private fun NavGraphBuilder.filterAndSortScreen(navController: NavController) {
    // Inside remember keyed on this entry, the graph's entry is looked up once per entry;
    // getBackStackEntry throws if the graph is not on the stack.
    composable<SearchDestination.FilterAndSortScreen> { backStackEntry ->
        val viewModelEntry = remember(backStackEntry) { navController.getBackStackEntry<SearchDestination.SearchGraph>() }
        // Back and view results both just pop; nothing is written to saved state.
        FilterAndSortScreen(
            sharedViewModelOwner = viewModelEntry,
            onSaveLoginRequired = {
                navController.navigate(SearchDestination.SaveSearchLoginScreen)
            },
            onBackClicked = { navController.popBackStack() },
            onViewResultClicked = { navController.popBackStack() }
        )
    }
}

private fun NavGraphBuilder.filterUniversitySelectScreen(navController: NavController) {
    // Back and done both pop without returning a value.
    composable<SearchDestination.FilterUniversitySelectScreen> {
        FilterUniversitySelectScreen(
            onBackClicked = { navController.popBackStack() },
            onDoneClicked = { navController.popBackStack() }
        )
    }
}

private fun NavGraphBuilder.saveSearchLoginScreen(navController: NavController) {
    // Close and success both pop to whatever screen opened the login, such as home or
    // filter-and-sort.
    composable<SearchDestination.SaveSearchLoginScreen> {
        SaveSearchLoginScreen(
            onClose = { navController.popBackStack() },
            onSuccess = { navController.popBackStack() }
        )
    }
}

private fun NavGraphBuilder.searchHomeScreen(navController: NavController) {
    composable<SearchDestination.SearchHomeScreen> { backStackEntry ->
        backStackEntry.savedStateHandle.get<Boolean>(AUTO_COMPLETE_USE_CURRENT_LOCATION)
        // Null until autocomplete has stored an item, and null again once the effect below removes
        // it.
        val autoCompleteItem =
            backStackEntry.savedStateHandle.get<AutoCompleteItem>(AUTO_COMPLETE_SELECT_ITEM_KEY)
        val saveRecentSearchUseCase = koinInject<SaveRecentSearchUseCase>()
        val viewModelEntry = remember(backStackEntry) { navController.getBackStackEntry<SearchDestination.SearchGraph>() }
        // Both view models are scoped to the graph's entry, so they outlive this destination and
        // are shared with any screen that uses the same owner.
        val searchViewModel: SearchSharedViewModel = koinViewModel(viewModelStoreOwner = viewModelEntry)
        val mapViewModel: SearchMapViewModel = koinViewModel(viewModelStoreOwner = viewModelEntry)
        // Keyed on the item: a chosen place is saved as a recent search, searched and shown on the
        // map once, then the item is taken off the saved state so coming back to this screen does
        // none of it again. A null or CurrentLocation item does nothing.
        LaunchedEffect(autoCompleteItem) {
            // Suggestion and Recent both carry a suggestion, so picking a recent entry is handled
            // exactly like a fresh suggestion.
            val suggestion = when (autoCompleteItem) {
                is AutoCompleteItem.Suggestion -> autoCompleteItem.suggestion
                is AutoCompleteItem.Recent -> autoCompleteItem.suggestion
                else -> null
            }
            if (suggestion != null) {
                saveRecentSearchUseCase.invoke(suggestion)
                // The same location event goes to both view models, so the list state and the map
                // state each learn of the new location.
                searchViewModel.setEvent(SearchContract.Event.OnLocationSelected(suggestion))
                mapViewModel.setEvent(SearchContract.Event.OnLocationSelected(suggestion))
                backStackEntry.savedStateHandle.remove<AutoCompleteItem>(AUTO_COMPLETE_SELECT_ITEM_KEY)
            }
        }
        // LocalContext must be an Activity here or this cast throws; the listing page is opened
        // from that activity.
        val activity = LocalContext.current as Activity
        SearchHomeScreen(
            viewModelStoreOwner = viewModelEntry,
            onNavigateToAutoComplete = {
                navController.navigate(SearchDestination.AutoCompleteScreen)
            },
            onNavigateToFilterAndSortScreen = {
                navController.navigate(SearchDestination.FilterAndSortScreen)
            },
            onNavigateToSaveSearchLogin = {
                navController.navigate(SearchDestination.SaveSearchLoginScreen)
            },
            // A result row, its Email and Call, and the map placard's View detail open the listing
            // page, as the classic screen does.
            onNavigateToPropertyDetails = { key ->
                NavigationUtility.showListingProfile(activity, activity,
                    ListingProfileParameters.Builder().setListingKey(key).build(), MainActivityViewModel.isFoldFlatDevice, null)
            },
            onNavigateToFollowedLeasesScreen = { navController.popBackStack() }
        )
    }
}
