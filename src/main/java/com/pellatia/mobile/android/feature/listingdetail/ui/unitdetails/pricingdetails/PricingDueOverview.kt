/*
 * Formats the monthly range and the one-time total from the pricing calculation with its resolved
 * currency, then pushes both strings to the bottom CTA bar as a PriceDueOverview.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.PriceDueOverview
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState
import com.pellatia.shared.pricing.PriceRange

internal fun updatePricingDueOverview(
    pricingCalculationData: PricingDetailsContract.PricingCalculationData,
    ctaBarState: BottomCtaBarState,
) {
    val monthlyPrice: PriceRange = pricingCalculationData.totalDueMonthlyRange

    // Both amounts are formatted with the same resolvedCurrency, so the two strings use one
    // currency.
    val monthlyDue = monthlyPrice.format(pricingCalculationData.resolvedCurrency)
    val oneTimeDue = pricingCalculationData.totalDueOneTime.format(pricingCalculationData.resolvedCurrency)
    // A new overview is built from the data passed in, so the bar shows new numbers only after
    // this is called again.
    ctaBarState.updatePriceDueOverview(
        PriceDueOverview(
            dueMonthly = monthlyDue,
            dueOneTime = oneTimeDue,
        ),
    )
}
