/*
 * Builds the fees and policy section of the listing profile once its data is ready, reading each
 * value from the activity's view model and listing detail. A null view model or listing leaves the
 * nullable values null, while the two flags fall back to false. The section's callbacks write into
 * the activity's state holders: info clicks store the sheet texts and open the info sheet, and
 * calculator clicks open the unit selection sheet.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesAndPolicySection

@Composable
fun LazyItemScope.FeesAndPolicyItemContent(
    activity: ListingDetailedProfileActivity,
    isFeesAndPolicyDataReady: Boolean,
    propertyFeeDisclaimer: String?,
) {
    // When the flag is false, this item emits nothing.
    if (isFeesAndPolicyDataReady) {
        val feesAndPolicySectionUIData = activity.listingDetailedProfileViewModel?.feesAndPolicySectionUIModel
        val listingState = activity.listingDetailedProfileViewModel?.listingDetail?.address?.state
        val isMultiFamily = activity.listingDetailedProfileViewModel?.listingDetail?.isMultifamily
        val hasFeeTransparency =
            activity.listingDetailedProfileViewModel?.listingDetail?.hasFeeTransparency ?: false
        // True only when the grouped available units exist and are non-empty; a null listing
        // detail or a null unit list both give false.
        val listingFloorplans =
            activity.listingDetailedProfileViewModel?.listingDetail?.let { it.getAvailableGroupedUnits()?.isNotEmpty() }
                ?: false
        val leaseTerm = activity.listingDetailedProfileViewModel?.listingDetail?.leaseTerms
        val yearBuilt = activity.listingDetailedProfileViewModel?.listingDetail?.yearBuilt
        val totalUnits = activity.listingDetailedProfileViewModel?.listingDetail?.unitCount
        val totalStories = activity.listingDetailedProfileViewModel?.listingDetail?.storyCount
        val furnished = activity.listingDetailedProfileViewModel?.listingDetail?.furnished
        val managementCompanyId =
            activity.listingDetailedProfileViewModel?.listingDetail?.managementCompany?.companyId
        // The fee disclaimer is always null and the calculator button is always requested, while
        // listingFloorplans decides whether the calculator shows and hasFeeTransparency enables
        // it.
        FeesAndPolicySection(
            model = feesAndPolicySectionUIData,
            feesDisclaimer = null,
            propertyFeeDisclaimer = propertyFeeDisclaimer,
            costCalculatorEnabled = hasFeeTransparency,
            showCostCalculatorButton = true,
            openInfoBottomSheet = { ctaText, buttonText ->
                activity.listingDetailedProfileViewModel?.updateBottomSheetData(ctaText, buttonText)
                activity.showInfoSheet.value = true
            },
            showCostCalculator = listingFloorplans,
            onCostCalculatorClick = {
                activity.showUnitSelectionSheetState.value = true
            },
            detailsTitle = leaseTerm,
            minBeds = yearBuilt,
            minBaths = totalUnits,
            minSqft = totalStories,
            managementCompanyType = managementCompanyId,
            isAvailable = furnished,
        )
    }
}
