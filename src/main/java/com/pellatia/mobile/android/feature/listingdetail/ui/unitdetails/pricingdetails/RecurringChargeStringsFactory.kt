/*
 * Gathers the localized titles for a recurring charges section into one RecurringChargeStrings
 * value. It must be called from a composable because every title comes from stringResource. Only
 * the section title varies with feeFrequency, through getTitleForRecurringChargesSubSection; the
 * rent, utilities, pets, parking, storage and personal add-on titles are fixed resources.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency

internal object RecurringChargeStringsFactory {
    @Composable
    internal operator fun invoke(feeFrequency: FeeFrequency): RecurringChargeStrings {
        return RecurringChargeStrings(
            sectionTitle = getTitleForRecurringChargesSubSection(feeFrequency),
            rentTitle = stringResource(R.string.pricing_details_rent_title),
            utilitiesTitle = stringResource(R.string.pricing_details_utilities_essentials_title),
            petsTitle = stringResource(R.string.pricing_details_pets_title),
            parkingTitle = stringResource(R.string.pricing_details_parking_title),
            storageTitle = stringResource(R.string.pricing_details_storage_title),
            personalAddOnsTitle = stringResource(R.string.pricing_details_personal_add_ons_title),
        )
    }
}
