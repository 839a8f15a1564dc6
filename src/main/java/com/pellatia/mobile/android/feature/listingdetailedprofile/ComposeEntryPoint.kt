/*
 * Composable entry point for the activity, which wraps ShowMainScreen in a Box and passes the home
 * view model straight through.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel

@Composable
fun ListingDetailedProfileActivity.ComposeEntryPoint(model: ListingHomeViewModel) {
    Box {
        ShowMainScreen(model)
    }
}
