/*
 * Draws the reviews item. It shows a title, a link explaining ratings, a write-review button and
 * the review list. The button needs both listingKey and propertyTitle from the view model before
 * it calls promptWriteReview, and otherwise shows an error toast. The rating comes from the caller
 * and is not computed here. A sort choice made in the list goes back through
 * viewModel.sortReviews.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews.HowAreRatingsDetermined
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews.ReviewsTitle
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews.ShowReviews
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.sharedcompose.ui.components.DefaultButton

/**
 * Lazy-list item for reviews. The caller records the sort type it was drawn with
 * ([sortedReviewType]) to stop recomputing the rating until the sort changes.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingReviewsSection(
    viewModel: ListingDetailedProfileViewModel?,
    sortedReviewType: Int,
    rating: Float,
) {
    val activity = this
    run {
        ReviewsTitle()
        // Null or empty reviews hide the explanation link, because the comparison with true turns
        // a null chain into false.
        if (viewModel?.listingDetail?.reviews?.isNotEmpty() == true) {
            HowAreRatingsDetermined(
                modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp),
                onClick = {
                    MainActivityViewModel.openReviewInfo(activity.supportFragmentManager)
                }
            )
        }
        DefaultButton(
            modifier = Modifier
                .padding(16.dp)
                .height(48.dp)
                .fillMaxWidth(),
            onClick = {
                val listingKey = viewModel?.listingKey
                if (listingKey != null) {
                    // Both values are read at click time, not at composition, so the view model's
                    // current state is used.
                    val propertyTitle = viewModel?.propertyTitle
                    // A missing title gives the same error toast as a missing key, so the user
                    // sees one message for either case.
                    if (propertyTitle != null) {
                        MainActivityViewModel.promptWriteReview(
                            activity,
                            activity.supportFragmentManager,
                            listingKey,
                            propertyTitle
                        )
                    } else
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.error_submitting_review),
                            Toast.LENGTH_SHORT
                        ).show()
                } else
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.error_submitting_review),
                        Toast.LENGTH_SHORT
                    ).show()
            },
            text = stringResource(R.string.details_lbl_write_review),
        )
        // Null reviews draw no list and no sort control. An empty list is still passed on to
        // ShowReviews.
        viewModel?.listingDetail?.reviews?.let {
            // The caller's rating is shown as given. Each sort option chosen is forwarded
            // unchanged to viewModel.sortReviews.
            ShowReviews(
                rating = rating,
                reviews = it,
                onSortSelected = {
                    viewModel?.sortReviews(it)
                },
                onInfoClick = {
                    MainActivityViewModel.openVerifyRenterInfo(activity.supportFragmentManager)
                }
            )
        }
    }
}
