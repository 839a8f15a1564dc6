/*
 * Renders the property manager row by passing the company name, logo and progress flag straight to
 * ShowPropertyManagerDetails, adding a verified flag read from the activity's view model.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.graphics.Bitmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyManagerDetails

/**
 * The property manager row: company name, logo and verified badge.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingCompanySection(
    companyName: String,
    showProgress: Boolean,
    companyLogo: Bitmap?,
) {
    run {
        // A null view model passes isVerified as false rather than skipping the row.
        ShowPropertyManagerDetails(
            companyName = companyName,
            bitmap = companyLogo,
            isVerified = listingDetailedProfileViewModel?.isVerified ?: false,
            showProgress = showProgress,
        )
    }
}
