/*
 * Builds the localized headings for one recurring-charge block. The section title is chosen by fee
 * frequency, and the category titles are read from string resources.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.getTitleForRecurringChargesSubSection

/**
 * This must run inside composition because stringResource reads the current resources. Only
 * sectionTitle depends on frequency, so the six category titles are the same for every frequency
 * value.
 */
@Composable
fun recurringChargeStrings(
    frequency: FeeFrequency,
): RecurringChargeStrings =
    RecurringChargeStrings(
        sectionTitle = getTitleForRecurringChargesSubSection(frequency),
        rentTitle = stringResource(id = R.string.pricing_details_rent_title),
        utilitiesTitle = stringResource(id = R.string.pricing_details_utilities_essentials_title),
        petsTitle = stringResource(id = R.string.pricing_details_pets_title),
        parkingTitle = stringResource(id = R.string.pricing_details_parking_title),
        storageTitle = stringResource(id = R.string.pricing_details_storage_title),
        personalAddOnsTitle = stringResource(id = R.string.pricing_details_personal_add_ons_title),
    )
