package com.pellatia.mobile.android.feature.listingdetailedprofile

/**
 * A null argument is stored as-is and clears any earlier value.
 */
suspend fun ListingDetailedProfileActivity.setSortedReviews(sortedReviews: Int?) {
    sortedReviewsState.value = sortedReviews
}
