/*
 * Renders the about section for a lazy list item and emits nothing when the view model, its
 * listing detail or the listing description is null.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.about.ShowAboutSection

@Composable
fun LazyItemScope.AboutItemContent(activity: ListingDetailedProfileActivity) {
    activity.listingDetailedProfileViewModel?.listingDetail?.let { listingDetail ->
        listingDetail.listingDescription?.let {
            // The description only decides whether to render; the section's data comes from
            // prepareAboutSectionData.
            ShowAboutSection(aboutSectionDetails = activity.prepareAboutSectionData())
        }
    }
}
