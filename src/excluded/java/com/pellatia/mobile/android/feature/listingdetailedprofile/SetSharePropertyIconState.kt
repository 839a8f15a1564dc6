package com.pellatia.mobile.android.feature.listingdetailedprofile

// region Interface
/**
 * Extension function for setting the share property icon state value
 * @receiver ListingDetailedProfileActivity
 * @param doShare Boolean?
 */
internal suspend fun ListingDetailedProfileActivity.setSharePropertyIconState(doShare: Boolean?) {
    // Stores doShare unchanged, so a null value replaces any earlier true or false.
    showSharePropertyIconState.value = doShare
}
// endregion
