package com.pellatia.feature.saved.nav

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.pellatia.feature.saved.ui.SavedHomeContract
import com.pellatia.feature.saved.ui.SavedHomeScreen
import com.pellatia.feature.saved.ui.SavedHomeViewModel
import com.pellatia.feature.saved.ui.SavedTab
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Navigation graph for the Saved feature.
 *
 * Defines the nested navigation structure for all saved feature screens.
 */
fun NavGraphBuilder.savedNavGraph(
    navController: NavController,
) {
    registerSavedDestinations()
    navigation<SavedDestination.Graph>(
        startDestination = SavedDestination.SavedHomeScreen,
    ) {
        composable<SavedDestination.SavedHomeScreen> { backStackEntry ->
            val viewModel = koinViewModel<SavedHomeViewModel>()
            // Callers set "initial_selected" on this entry's saved state to open a specific tab;
            // null means keep the current tab.
            val initialSelected by backStackEntry
                .savedStateHandle
                .getStateFlow<SavedTab?>("initial_selected", null)
                .collectAsState()
            
            // Apply the initial tab selection passed through the saved state handle
            LaunchedEffect(initialSelected) {
                // Clearing the key reruns this effect with null, which does nothing, so each
                // request fires one tab event.
                initialSelected?.let { tab ->
                    viewModel.setEvent(SavedHomeContract.Event.OnTabChange(tab))
                    // Clear after applying to avoid re-applying on recompose
                    backStackEntry.savedStateHandle["initial_selected"] = null
                }
            }
            // A listing tapped in Applications opens its listing page, as the classic Saved tab does
            // (the callback was never passed, so the tap did nothing).
            val activity = LocalContext.current as Activity
            SavedHomeScreen(viewModel = viewModel, onViewListingClicked = { key ->
                NavigationUtility.showListingProfile(activity, activity,
                    ListingProfileParameters.Builder().setListingKey(key).setClassName("AvailabilityCardViewModel").build(),
                    MainActivityViewModel.isFoldFlatDevice, null)
            })
        }
    }
}
