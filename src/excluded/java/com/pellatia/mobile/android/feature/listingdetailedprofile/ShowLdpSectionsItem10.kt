package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesAndPolicySection

/**
 * Renders the fees-and-policy row of the listing detail list. The readiness flag and disclaimer
 * text are fixed at construction, while listing values are read from the activity's view model on
 * each composition.
 */
internal class ShowLdpSectionsItem10(
    private val isFeesAndPolicyDataReady: Boolean,
    private val activity: ListingDetailedProfileActivity,
    private val propertyFeeDisclaimer: String,
){

    @Composable
    operator fun LazyItemScope.invoke() {
        // Until the data is ready this item emits nothing, so it takes no space in the list.
        if (isFeesAndPolicyDataReady) {
            FeesAndPolicySection(
                model = activity.listingDetailedProfileViewModel?.feesAndPolicySectionUIModel,
                state = activity.listingDetailedProfileViewModel?.listingDetail?.address?.state,
                propertyFeeDisclaimer = propertyFeeDisclaimer,
                isMultifamily = activity.listingDetailedProfileViewModel?.listingDetail?.isMultifamily,
                hasFeeTransparency = activity.listingDetailedProfileViewModel?.listingDetail?.hasFeeTransparency
                    ?: false,
                showAvailableUnitsCard = activity.listingDetailedProfileViewModel?.listingDetail?.let {
                    // The available-units card shows only when a listing detail exists and yields
                    // at least one grouped unit. A missing view model or detail gives false, and
                    // so does a missing fee-transparency flag.
                    getAvailableGroupedUnits(it)
                }?.isNotEmpty() ?: false,
                leaseTerms = activity.listingDetailedProfileViewModel?.listingDetail?.leaseTerms,
                yearBuilt = activity.listingDetailedProfileViewModel?.listingDetail?.yearBuilt,
                unitCount = activity.listingDetailedProfileViewModel?.listingDetail?.unitCount,
                storyCount = activity.listingDetailedProfileViewModel?.listingDetail?.storyCount,
                communityId = activity.listingDetailedProfileViewModel?.listingDetail?.managementCompany?.companyId,
                isFurnished = activity.listingDetailedProfileViewModel?.listingDetail?.furnished,
                onClickFees = { title, description ->
                    activity.listingDetailedProfileViewModel?.updateBottomSheetData(
                        title,
                        description
                    )
                    activity.showInfoSheet.value = true
                },
                onStartClick = {
                    activity.showUnitSelectionSheetState.value = true
                }
            )
        }

    }
}
