/*
 * Opens the report-issue dialog by creating a ReportIssueFragment for the given, possibly null,
 * listing detail and showing it on the supplied fragment manager.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.fragment.app.FragmentManager

import com.pellatia.mobile.android.feature.listingprofile.fragments.ReportIssueFragment
import com.pellatia.shared.models.listing.ListingDetail

object NavigationHandlerForLDP {

    fun openReportIssueFragment(
        fragmentManager: FragmentManager,
        listingDetail: ListingDetail?,
    ) {
        ReportIssueFragment
            .newInstance(listingDetail)
            .show(fragmentManager, "reportissuefragment", true)
    }
}
