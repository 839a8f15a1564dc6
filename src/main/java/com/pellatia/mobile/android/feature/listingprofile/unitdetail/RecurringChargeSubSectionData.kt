/*
 * Pairs a titled list of recurring-charge items with one currency code covering all of them.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

data class RecurringChargeSubSectionData(
    val title: String,
    val currencyCode: String,
    val fees: List<RecurringChargeItem>
)
