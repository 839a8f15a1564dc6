package com.pellatia.mobile.android.feature.listingdetailedprofile

// region Interface
/**
 * Extension function for setting the load progress state value
 * @receiver ListingDetailedProfileActivity
 * @param doShow Boolean?
 */
internal suspend fun ListingDetailedProfileActivity.setLoadProgressState(doShow: Boolean?) {
    // A null value counts as not loading.
    loadProgressState.value = doShow == true
}
// endregion
