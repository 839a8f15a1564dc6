package com.pellatia.mobile.android.feature.listingdetailedprofile

/**
 * A null argument leaves the earlier value in place.
 */
suspend fun ListingDetailedProfileActivity.setSortedReviews(sortedReviews: Int?) {
    sortedReviews?.let { sortedReviewsState.value = it }
}
