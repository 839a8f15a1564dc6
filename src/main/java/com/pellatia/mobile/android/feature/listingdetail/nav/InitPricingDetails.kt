/*
 * Initialises the pricing-details screen with one OnInit event. It combines the caller's user,
 * overview and current unit with data taken from the listing detail and the home screen state.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsViewModel
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail

internal fun initPricingDetails(
    viewModel: PricingDetailsViewModel,
    user: User?,
    listingOverview: ListingOverview,
    listingDetail: ListingDetail?,
    currentUnit: String?,
    listingHomeUiState: ListingHomeContract.State
) {
    // A null listing detail gives an empty unit map, and home state without fees and policy gives
    // a default FeesAndPolicy(), so the view model never gets null for those two fields.
    viewModel.setEvent(
        PricingDetailsContract.Event.OnInit(
            user = user,
            listingOverview = listingOverview,
            availableUnitMap = listingDetail?.getAvailableGroupedUnits().orEmpty(),
            currentUnit = currentUnit,
            feesAndPolicy = listingHomeUiState.feesAndPolicy ?: FeesAndPolicy()
        )
    )
}
