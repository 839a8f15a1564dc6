/*
 * Renders a listing's availability section as an extension on the profile activity, and draws
 * nothing until the fees and policy data are ready. The UNIT_LEVEL_SHOPPING flag picks one of two
 * paths: a pricing and floor plan section built from the listing detail, or a unit-mix section
 * built from data the view model computes from unitMixGrid. On the unit-mix path,
 * retrieveUnitMixData has to run before unitMixMap and typeToUnitNameMap are read. The section's
 * callbacks write back to shared state: the unit selection sheet flag on the activity and the
 * selected pricing tab on the view model.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity
import com.pellatia.mobile.android.feature.listingdetail.ui.component.PricingAndFloorPlansSection
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability.AvailabilitySection
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability.RentalData
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.listing.availability.ListingRentalGroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The availability section: unit-level floor plans when UNIT_LEVEL_SHOPPING is on, otherwise the
 * unit-mix grid. [onScrollToAvailability] scrolls the page back to the section.
 */
@Composable
internal fun ListingDetailedProfileActivity.ListingAvailabilitySection(
    isFeesAndPolicyDataReady: Boolean,
    vm: ListingDetailedProfileViewModel,
    unitMixGrid: List<ListingRentalGroup>,
    hasAttachments: Boolean,
    propertyFeeDisclaimer: String?,
    onScrollToAvailability: () -> Unit,
) {
    val activity = this
    run {
        // Because run is inline, this return leaves the whole composable, so nothing from this
        // section is emitted while the data is not ready.
        if (!isFeesAndPolicyDataReady) return

        vm.propertyFeeDisclaimerLiveData

        val isUnitLevelShopping = UserSession.getFlagBoolValue(FeatureFlag.UNIT_LEVEL_SHOPPING)
        // Only a value of exactly true takes the floor plan path. Any other result, including
        // null, falls through to the unit-mix path.
        if (isUnitLevelShopping == true) {
            // If the listing detail is null, the flag path still returns below, so the section
            // renders nothing at all.
            if (activity.listingDetailedProfileViewModel?.listingDetail!= null) {
                PricingAndFloorPlansSection(
                    activity.listingDetailedProfileViewModel?.listingDetail!!,
                    onCostCalculatorClicked = { activity.showUnitSelectionSheetState.value = true },
                    onFloorPlanClick = { _, modelKey ->
                        // A floor plan opens the model view by its model key.
                        if (modelKey.isNotEmpty()) {
                            val args = ListingDetailStart.Main(modelKey)
                            // Each click starts a new ListingDetailActivity at its Main start for
                            // that model key.
                            activity.startActivity(ListingDetailActivity.newIntent(activity, args))
                        }
                    },
                )
            }
            // Without this return, flagged listings would also go on to build the unit-mix section
            // below.
            return
        }

        // This runs on every composition of this branch, ahead of the reads of typeToUnitNameMap
        // and unitMixMap that follow.
        vm.retrieveUnitMixData(unitMixGrid, MainActivityViewModel.isBasicOrProsumer(vm.listingDetail?.adLevel))
        // The entry at key 0 decides whether the grid shows. A missing entry gives null, and an
        // empty list also skips rendering.
        val typeToFloorPlanNamesList = vm.typeToUnitNameMap[0] as ArrayList<*>?

        if (typeToFloorPlanNamesList?.isNotEmpty() == true) {
            val listingKey = vm.listingKey
            val unitMixMap = vm.unitMixMap
            val typeToUnitNameMap = vm.typeToUnitNameMap
            val tabTitles = vm.tabTitles
            val selectedPricingTab = vm.selectedPricingTab.value
            // A missing detail or address becomes an empty string rather than null.
            val addressLineOne = activity.listingDetailedProfileViewModel?.listingDetail?.address?.addressLineOne.orEmpty()
            val isTier2Listing = vm.listingDetail?.isTier2Listing
            val isBasicOrProsumer = MainActivityViewModel.isBasicOrProsumer(vm.listingDetail?.adLevel)
            val unavailabilityCount = vm.unavailabilityCount
            val freshnessText = vm.freshnessText
            val applyNowEnabled = activity.profileParameters?.applyNowEnabled
            val heroImageUrl = vm.listingDetail?.mainImageUrl.orEmpty()
            val allInPrice = AllInPrice.fromValue(vm.listingDetail?.allInPrice)
            // A null multifamily value is treated as false.
            val isMultiFamily = vm.listingDetail?.isMultifamily ?: false

            // showUnitDetails takes the first rental whose unit key or model key equals the key.
            // It passes the key in exactly one of the two id slots and leaves the other null. When
            // no rental matches, a null apply-now flag goes into isRequestToApply.
            // applyForListingRental looks up the rental by model name. The trailing lambda stores
            // the chosen tab index back into selectedPricingTab.
            AvailabilitySection(
                listingKey,
                unitMixGrid,
                unitMixMap,
                typeToUnitNameMap,
                tabTitles,
                selectedPricingTab,
                addressLineOne,
                isTier2Listing,
                isBasicOrProsumer,
                unavailabilityCount,
                freshnessText,
                applyNowEnabled,
                heroImageUrl,
                allInPrice,
                hasAttachments,
                isMultiFamily = isMultiFamily,
                showUnitDetails = { key, isUnitKey ->
                    // The key is matched against the unit key or the model key, depending on the flag
                    val localRentalData: RentalData? = vm.unitMixMap.values.firstOrNull { it.listingRental.run { if (isUnitKey) unitKey else modelKey } == key }
                    MainActivityViewModel.openUnitDetailFragment(
                        activity.supportFragmentManager,
                        if (isUnitKey) null else key,
                        if (isUnitKey) key else null,
                        vm.listingDetail,
                        activity.profileParameters,
                        MainActivityViewModel.isRequestToApply(localRentalData?.listingRental?.isApplyNowEnabled, vm.listingDetail?.adLevel, vm.listingDetail?.listingType, vm.listingDetail?.isFromFeed, vm.listingDetail?.hasLeadEmail()),
                        propertyFeeDisclaimer
                    )
                },
                applyForListingRental = { modelName ->
                    val rentalData: RentalData? = vm.unitMixMap[modelName]
                    MainActivityViewModel.applyForListingRental(activity, rentalData?.listingRental, vm.listingDetail)
                },
                scrollToTopOfSection = onScrollToAvailability,
            ) { selectedTabIndex -> vm.selectedPricingTab.value = selectedTabIndex }
        }
    }
}
