package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency

/**
 * The strings come from stringResource, so this can only be called during composition.
 */
internal object RecurringChargeStringsFactory {
    @Composable
    internal operator fun invoke(feeFrequency: FeeFrequency): RecurringChargeStrings {
        // Only the title depends on the fee frequency. The row labels are the same for every
        // frequency.
        return RecurringChargeStrings(
            titleText = getTitleForRecurringChargesSubSection(feeFrequency),
            rentPriceRowText = stringResource(R.string.pricing_details_rent_title),
            utilityPriceRowText = stringResource(R.string.pricing_details_utilities_essentials_title),
            petsPriceRowText = stringResource(R.string.pricing_details_pets_title),
            parkingPriceRowText = stringResource(R.string.pricing_details_parking_title),
            storagePriceRowText = stringResource(R.string.pricing_details_storage_title),
            personalAddOnsPriceRowText = stringResource(R.string.pricing_details_personal_add_ons_title),
        )
    }
}
