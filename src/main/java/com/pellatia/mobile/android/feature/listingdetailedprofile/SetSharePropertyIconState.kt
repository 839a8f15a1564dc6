package com.pellatia.mobile.android.feature.listingdetailedprofile

// region Interface
/**
 * Extension function for setting the share property icon state value
 * @receiver ListingDetailedProfileActivity
 * @param doShare Boolean?
 */
internal suspend fun ListingDetailedProfileActivity.setSharePropertyIconState(doShare: Boolean?) {
    // A null value hides the icon.
    showSharePropertyIconState.value = doShare == true
}
// endregion
