/*
 * Bundles a subsection title and its fees with the currency code they share.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

data class RecurringChargeSubSectionData(
    val title: String,
    val currencyCode: String,
    val fees: List<RecurringChargeItem>
)
