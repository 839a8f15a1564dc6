/*
 * Renders a recurring-charge sub-section as two titled price lists, a required group and a
 * selected-options group, split by each fee's isRequired flag. Each fee is added through
 * addIfNotZero with the sub-section's shared currency code.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.TitledPriceItems
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.addIfNotZero
import com.pellatia.shared.pricing.PriceRange

@Composable
internal fun ColumnScope.RecurringChargesContent(data: RecurringChargeSubSectionData) {
    // Using filter and filterNot on the same predicate partitions the fees, so every fee lands in
    // exactly one list and keeps its original relative order.
    val requiredRecurringCharges = data.fees.filter { it.isRequired }

    val selectedRecurringCharges = data.fees.filterNot { it.isRequired }

    Spacer(
        modifier = Modifier.height(8.dp),
    )

    // Both titled lists are emitted even when a group is empty, so with only required fees the
    // selected-options call still gets an empty list.
    TitledPriceItems(
        title = stringResource(id = R.string.pricing_details_required_title),
        priceItems =
            buildList {
                // A null price or refundablePrice is replaced with PriceRange.Single(0.0), so a
                // fee with no prices reaches addIfNotZero as zero rather than null.
                requiredRecurringCharges.forEach { recurringCharge ->
                    addIfNotZero(
                        label = recurringCharge.displayName,
                        total = recurringCharge.price ?: PriceRange.Single(0.0),
                        refundable = recurringCharge.refundablePrice ?: PriceRange.Single(0.0),
                        currencyCode = data.currencyCode,
                    )
                }
            },
    )

    TitledPriceItems(
        title = stringResource(id = R.string.pricing_details_selected_options_title),
        priceItems =
            buildList {
                selectedRecurringCharges.forEach { recurringCharge ->
                    addIfNotZero(
                        label = recurringCharge.displayName,
                        total = recurringCharge.price ?: PriceRange.Single(0.0),
                        refundable = recurringCharge.refundablePrice ?: PriceRange.Single(0.0),
                        currencyCode = data.currencyCode,
                    )
                }
            },
    )
}
