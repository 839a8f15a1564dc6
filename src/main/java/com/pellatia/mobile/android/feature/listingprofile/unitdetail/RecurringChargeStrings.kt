/*
 * Holds one section heading and six charge-category titles as plain strings for a recurring-charge
 * display.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

data class RecurringChargeStrings(
    val sectionTitle: String,
    val rentTitle: String,
    val utilitiesTitle: String,
    val petsTitle: String,
    val parkingTitle: String,
    val storageTitle: String,
    val personalAddOnsTitle: String
)
