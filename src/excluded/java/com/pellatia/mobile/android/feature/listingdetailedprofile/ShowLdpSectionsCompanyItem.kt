package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.graphics.Bitmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyManagerDetails

internal class ShowLdpSectionsCompanyItem(
    private val companyName: String,
    private val activity: ListingDetailedProfileActivity,
    private val showProgress: Boolean,
    private val companyLogoState: State<Bitmap>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Verification shows as false whenever the view model is null; reading the logo state here
        // redraws the section when the bitmap changes.
        ShowPropertyManagerDetails(
            companyName = companyName,
            companyLogo = companyLogoState.value,
            isVerified = activity.listingDetailedProfileViewModel?.isVerified ?: false,
            showProgress = showProgress,
        )
    }
}
