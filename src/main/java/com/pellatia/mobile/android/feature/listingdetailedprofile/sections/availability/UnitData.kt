/*
 * Holds one unit's values, mostly as strings; every field is nullable, including the apply-now
 * flag and the numeric deposit.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability

data class UnitData(
    val unitNumber: String?,
    val modelKey: String?,
    val unitKey: String?,
    val rent: String?,
    val price: String?,
    val area: String?,
    val applyNowEnabled: Boolean?,
    val availability: String?,
    val deposit: Double?
)
