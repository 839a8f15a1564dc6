package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowReportIssueSection

/**
 * The closing item of the listing page: the disclaimer and the link to report an issue.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingDisclaimerSection(viewModel: ListingDetailedProfileViewModel?) {
    val activity = this
    run {
        // The listing detail is read when the item is tapped, so it reflects the current view
        // model and may be null.
        ShowReportIssueSection(
            openReportIssueFragment = {
                NavigationHandlerForLDP.openReportIssueFragment(
                    activity.supportFragmentManager,
                    viewModel?.listingDetail
                )
            }
        )
    }
}
