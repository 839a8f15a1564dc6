package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails.ShowPropertyTitleSection
import com.pellatia.mobile.android.models.view.MainActivityViewModel

internal class ShowLdpSectionsTitleItem(
    private val activity: ListingDetailedProfileActivity,
    private val showProgress: Boolean,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The name wins; the address line is used only when the name chain is null, and nothing is
        // shown when both are null.
        activity.listingDetailedProfileViewModel?.listingDetail?.name?.let {
            ShowPropertyTitleSection(title = it, showProgress) { _ ->
                MainActivityViewModel.copyToClipboard(
                    activity.applicationContext,
                    it,
                )
            }
        } ?: activity.listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne?.let {
            // This branch copies the value passed back by the section rather than the captured
            // address line.
            ShowPropertyTitleSection(title = it, showProgress) { propertyName ->
                MainActivityViewModel.copyToClipboard(
                    activity.applicationContext,
                    propertyName,
                )
            }
        }
    }
}
