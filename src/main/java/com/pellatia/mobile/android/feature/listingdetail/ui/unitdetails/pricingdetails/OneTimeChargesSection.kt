/*
 * Renders the one-time charges block of a unit's pricing details as a titled section with up to
 * two groups. A "Required" group carries the base charge. A "Selected options" group carries pet,
 * parking, storage and personal add-on charges. Each group appears only when at least one of its
 * totals reports isNotZero, and the whole section is skipped when none does. Every row goes
 * through addIfNotZero with the currency code shared by all charges.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R

@Composable
fun OneTimeChargesSection(
    data: OneTimeChargesSectionData
) {
    // Returning here, before TitledSection, keeps the section title from showing with no groups
    // under it. Only the five totals are checked, so a nonzero refundable amount beside a zero
    // total still shows nothing.
    if (!data.basePrice.isNotZero &&
        !data.petTotal.isNotZero &&
        !data.parkingTotal.isNotZero &&
        !data.storageTotal.isNotZero &&
        !data.selectedAddOnTotal.isNotZero
    ) return

    TitledSection(title = data.title, interSectionPadding = 16.dp) {

        // "Required" group with the base one-time charges
        if (data.basePrice.isNotZero) {
            TitledPriceItems(
                title = stringResource(R.string.pricing_details_required_title),
                priceItems = buildList {
                    addIfNotZero(
                        label = stringResource(R.string.pricing_details_onetime_basics_title),
                        total = data.basePrice,
                        refundable = data.basePriceRefundable,
                        currencyCode = data.currencyCode
                    )
                }
            )
        }

        // "Selected options" group with pet, parking, storage and add-on charges
        if (data.petTotal.isNotZero || data.parkingTotal.isNotZero || data.storageTotal.isNotZero || data.selectedAddOnTotal.isNotZero) {
            // This check lists the same four totals that are passed to addIfNotZero below, so the
            // group renders when any one of them is nonzero, for example parking alone.
            TitledPriceItems(
                title = stringResource(R.string.pricing_details_selected_options_title),
                priceItems = buildList {
                    // The call order sets the row order: pets, parking, storage, then personal
                    // add-ons.
                    addIfNotZero(
                        label = stringResource(R.string.pricing_details_pets_title),
                        total = data.petTotal,
                        refundable = data.petRefundable,
                        currencyCode = data.currencyCode
                    )
                    addIfNotZero(
                        label = stringResource(R.string.pricing_details_parking_title),
                        total = data.parkingTotal,
                        refundable = data.parkingRefundable,
                        currencyCode = data.currencyCode
                    )
                    addIfNotZero(
                        label = stringResource(R.string.pricing_details_storage_title),
                        total = data.storageTotal,
                        refundable = data.storageRefundable,
                        currencyCode = data.currencyCode
                    )
                    addIfNotZero(
                        label = stringResource(R.string.pricing_details_personal_add_ons_title),
                        total = data.selectedAddOnTotal,
                        refundable = data.selectedAddOnRefundable,
                        currencyCode = data.currencyCode
                    )
                }
            )
        }
    }
}
