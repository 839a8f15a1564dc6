/*
 * Renders one subsection of recurring charges, splitting its fees into a required group and an
 * optional group under the subsection title. Each group passes every fee's name, price, refundable
 * price and the shared currency code to addIfNotZero. A missing price or refundable price is sent
 * as a zero single price.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.shared.pricing.PriceRange

@Composable
internal fun RecurringChargesForFrequency(data: RecurringChargeSubSectionData) {
    // An empty fee list emits nothing, not even the section title.
    if (data.fees.isEmpty()) return

    TitledSection(
        title = data.title,
        interSectionPadding = 16.dp,
    ) {
        val required = data.fees.filter { it.isRequired }
        // Negating the same predicate puts every fee in exactly one of the two lists, keeping
        // input order.
        val optional = data.fees.filter { !it.isRequired }

        TitledPriceItems(
            title = stringResource(R.string.pricing_details_required_title),
            priceItems = buildList {
                for (fee in required) {
                    addIfNotZero(
                        fee.displayName,
                        fee.price ?: PriceRange.Single(0.0),
                        fee.refundablePrice ?: PriceRange.Single(0.0),
                        data.currencyCode,
                    )
                }
            },
        )
        TitledPriceItems(
            title = stringResource(R.string.pricing_details_selected_options_title),
            priceItems = buildList {
                for (fee in optional) {
                    addIfNotZero(
                        fee.displayName,
                        fee.price ?: PriceRange.Single(0.0),
                        fee.refundablePrice ?: PriceRange.Single(0.0),
                        data.currencyCode,
                    )
                }
            },
        )
    }
}
