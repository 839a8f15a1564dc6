/*
 * A single feature flag from the settings payload: a nullable identifier string paired with a
 * nullable integer enabled value.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.model

import com.google.gson.annotations.SerializedName

data class FeaturesItem(
    @SerializedName("Enabled")
    val enabled: Int? = null,
    @SerializedName("FeatureIdentifier")
    val featureIdentifier: String? = null
) {
    companion object {
        @JvmStatic
        val WRITE_REVIEW = "WriteReview"
        @JvmStatic
        val DELETE_REVIEW = "DeleteReview"
        @JvmStatic
        val SAVED_SEARCH_NEW_LISTING_ALERT = "SavedSearchNewListingsAlert"
        @JvmStatic
        val SAVED_SEARCH_ALERT = "SavedSearchAlert"
        @JvmStatic
        val SEARCH_REVIEW = "SearchReview"
        @JvmStatic
        val MFA_ENABLED = "MFAEnabled"
        @JvmStatic
        val REINFORCEMENT_AD_ON_MAP = "ReinforcementAdOnMap"
    }
}
