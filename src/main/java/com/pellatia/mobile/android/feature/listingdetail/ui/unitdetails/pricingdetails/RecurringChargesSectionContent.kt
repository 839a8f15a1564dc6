/*
 * Renders one recurring charge subsection as two titled price lists, required fees first and
 * optional fees second, after an 8 dp spacer. Fees are split by isRequired and each one goes
 * through addIfNotZero with the subsection's currency code. Both TitledPriceItems calls are made
 * whether or not their list has any entries.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.shared.pricing.PriceRange

@Composable
internal fun ColumnScope.RecurringChargesSectionContent(
    data: RecurringChargeSubSectionData,
) {
    run {
        // The two filters are complements, so each fee lands in exactly one list and keeps its
        // original order. For example, fees [rent required, pet optional] give requiredFees [rent]
        // and optionalFees [pet].
        val requiredFees = data.fees.filter { it.isRequired }
        val optionalFees = data.fees.filter { !it.isRequired }

        Spacer(modifier = Modifier.height(8.dp))
        val requiredTitle = stringResource(id = R.string.pricing_details_required_title)
        val requiredItems = buildList {
            requiredFees.forEach {
                // A null price or refundablePrice is replaced by PriceRange.Single(0.0), so
                // addIfNotZero always receives non-null ranges.
                addIfNotZero(
                    label = it.displayName,
                    total = it.price ?: PriceRange.Single(0.0),
                    refundable = it.refundablePrice ?: PriceRange.Single(0.0),
                    currencyCode = data.currencyCode,
                )
            }
        }
        TitledPriceItems(title = requiredTitle, priceItems = requiredItems)

        val optionalTitle = stringResource(id = R.string.pricing_details_selected_options_title)
        val optionalItems = buildList {
            optionalFees.forEach {
                addIfNotZero(
                    label = it.displayName,
                    total = it.price ?: PriceRange.Single(0.0),
                    refundable = it.refundablePrice ?: PriceRange.Single(0.0),
                    currencyCode = data.currencyCode,
                )
            }
        }
        // Optional fees are listed under the selected-options title, after the required block.
        TitledPriceItems(title = optionalTitle, priceItems = optionalItems)
    }
}
