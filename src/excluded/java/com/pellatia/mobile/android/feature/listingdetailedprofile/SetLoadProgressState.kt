package com.pellatia.mobile.android.feature.listingdetailedprofile

// region Interface
/**
 * Extension function for setting the load progress state value
 * @receiver ListingDetailedProfileActivity
 * @param doShow Boolean?
 */
internal suspend fun ListingDetailedProfileActivity.setLoadProgressState(doShow: Boolean?) {
    // Stores doShow as given, so null is kept, not turned into false.
    loadProgressState.value = doShow
}
// endregion
