/*
 * Draws one full-width box that holds the nearby-map link and, beside it, a rating summary. The
 * summary appears only when the view model's showReviews is true and the listing has a reviews
 * list. The map link calls MainActivityViewModel.openPOIScreen with the activity's
 * supportFragmentManager and the current listingDetail. Tapping the summary calls the
 * caller-supplied onRatingClick.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.nearbymap.ShowNearbyMapViewLink
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews.RatingsScoreSummary
import com.pellatia.mobile.android.models.view.MainActivityViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The nearby-map link, with the rating summary beside it when reviews are shown. Tapping the
 * summary runs [onRatingClick], which scrolls to the reviews.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingRatingSection(
    viewModel: ListingDetailedProfileViewModel?,
    showProgress: Boolean,
    rating: Float,
    onRatingClick: () -> Unit,
) {
    val activity = this
    run {
        // Both children share this Box and its 16 dp side padding; the summary sets its own
        // CenterEnd alignment, overriding the box's TopStart.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            ShowNearbyMapViewLink(showProgress) {
                // listingDetail is read at tap time, so it may still be null if details have not
                // loaded.
                MainActivityViewModel.openPOIScreen(
                    activity.supportFragmentManager,
                    viewModel?.listingDetail
                )
            }

            // Show Reviews ScoreSummary.
            if (viewModel?.showReviews == true) {
                // A null reviews list hides the summary even when showReviews is true, while an
                // empty list still shows it with reviewCount 0. The rating value comes from the
                // caller, not from these reviews.
                viewModel?.listingDetail?.reviews?.let { reviews ->
                    RatingsScoreSummary(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterEnd)
                            // Scroll to the reviews section.
                            .clickable { onRatingClick() },
                        rating = rating,
                        reviewCount = reviews.size,
                    )
                }
            }
        }
    }
}
