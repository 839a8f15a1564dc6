/*
 * Draws the listing's location item. It turns the listing's location list into a map coordinate
 * and hands it to LocationSection with the one-line address, neighborhood articles and walk score.
 * Its callbacks open the points-of-interest screen or a web view through the activity's fragment
 * manager, or set the activity's showWalkScoreInfoSheet flag.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.locations.LocationSection
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.google.android.gms.maps.model.LatLng

@Composable
internal fun ListingDetailedProfileActivity.ListingLocationSection(
    viewModel: ListingDetailedProfileViewModel?,
    walkLabel: String,
    driveLabel: String,
    minsLabel: String,
    awayLabel: String,
) {
    val activity = this
    run {
        val latLng = viewModel?.let { viewModel ->
            viewModel.listingDetail?.location?.let {
                // Fewer than two entries, or a null in either of the first two slots, gives no
                // coordinate, so LocationSection receives null.
                if (it.size >= 2 && it.getOrNull(1) != null && it.getOrNull(0) != null) {
                    // Index 1 is the latitude and index 0 the longitude, so [-73.98, 40.75]
                    // becomes LatLng(40.75, -73.98).
                    LatLng(
                        it.getOrNull(1)!!,
                        it.getOrNull(0)!!
                    )
                } else null
            }
        }
        // With a null view model, the address, articles and walk score are all null too. The info
        // icon only sets the activity's flag and does not open a sheet here.
        LocationSection(
            address = viewModel?.listingDetail?.oneLineAddress,
            location = latLng,
            height = 240,
            neighborhoodArticles = viewModel?.neighborhoodArticles,
            listingWalkScoreResponse = viewModel?.listingWalkScore,
            fragmentManager = activity.supportFragmentManager,
            openPOIScreen = {
                MainActivityViewModel.openPOIScreen(
                    activity.supportFragmentManager,
                    viewModel?.listingDetail
                )
            },
            onWalkScoreProviderLogoClick = {
                it.let { MainActivityViewModel.showWebView(activity, it) }
            },
            onWalkScoreInfoIconClick = { activity.showWalkScoreInfoSheet.value = true }
        )
    }
}
