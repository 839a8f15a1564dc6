package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowReportIssueSection

internal class ShowLDPSectionsReportIssueItem(
    private val activity: ListingDetailedProfileActivity,
) :
    @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The listing detail is read when the item is tapped, so it reflects the current view
        // model and may be null.
        ShowReportIssueSection(
            onClick = {
                NavigationHandlerForLDP.openReportIssueFragment(
                    activity.supportFragmentManager,
                    activity.listingDetailedProfileViewModel?.listingDetail
                )
            }
        )
    }
}
