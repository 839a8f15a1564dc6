/*
 * Shows the fees and policies section only after the caller reports its data as ready. It passes
 * the view model's prepared UI model and some listing facts to FeesAndPolicySection. Both
 * callbacks only set activity state flags, and showing the sheets is left to code that reads those
 * flags.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesAndPolicySection

@Composable
internal fun ListingDetailedProfileActivity.ListingFeesAndPoliciesSection(
    isFeesAndPolicyDataReady: Boolean,
    viewModel: ListingDetailedProfileViewModel?,
    propertyFeeDisclaimer: String?,
) {
    val activity = this
    run {
        // While the data is not ready, nothing is emitted, so the section is left out rather than
        // drawn empty.
        if (isFeesAndPolicyDataReady) {
            // The info callback stores the title and description on the view model before it sets
            // showInfoSheet, so the sheet opens with that text. A missing listing detail turns
            // costCalculatorEnabled to false.
            FeesAndPolicySection(
                model = viewModel?.feesAndPolicySectionUIModel,
                feesDisclaimer = null,
                propertyFeeDisclaimer = propertyFeeDisclaimer,
                costCalculatorEnabled = viewModel?.listingDetail?.hasFeeTransparency
                    ?: false,
                showCostCalculatorButton = true,
                showCostCalculator = viewModel?.listingDetail?.let {
                    // The calculator shows only when the listing has at least one available
                    // grouped unit. A missing view model or detail counts as false.
                    it.getAvailableGroupedUnits()
                }?.isNotEmpty() ?: false,
                // The details row shows lease terms, year built, units, stories and furnished.
                detailsTitle = viewModel?.listingDetail?.leaseTerms,
                minBeds = viewModel?.listingDetail?.yearBuilt,
                minBaths = viewModel?.listingDetail?.unitCount,
                minSqft = viewModel?.listingDetail?.storyCount,
                managementCompanyType = viewModel?.listingDetail?.managementCompany?.companyId,
                isAvailable = viewModel?.listingDetail?.furnished,
                openInfoBottomSheet = { title, description ->
                    viewModel?.updateBottomSheetData(
                        title,
                        description
                    )
                    activity.showInfoSheet.value = true
                },
                onCostCalculatorClick = {
                    activity.showUnitSelectionSheetState.value = true
                }
            )
        }

    }
}
