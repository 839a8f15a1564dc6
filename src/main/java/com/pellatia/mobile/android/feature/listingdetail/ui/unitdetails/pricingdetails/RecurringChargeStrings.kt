/*
 * Holds the display strings for the recurring charges section: its title and one title per charge
 * category.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

data class RecurringChargeStrings(
    val sectionTitle: String,
    val rentTitle: String,
    val utilitiesTitle: String,
    val petsTitle: String,
    val parkingTitle: String,
    val storageTitle: String,
    val personalAddOnsTitle: String
)
