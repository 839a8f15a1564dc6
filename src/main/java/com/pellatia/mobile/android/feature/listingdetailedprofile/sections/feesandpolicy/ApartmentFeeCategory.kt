/*
 * Maps integer fee category codes to singleton category objects, and fromValue turns any code it
 * does not recognise into Unknown.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

sealed class ApartmentFeeCategory(val value: Int) {

    companion object {
        /**
         * Null matches no branch, so it returns Unknown, like 0 or any code above 4. For example,
         * fromValue(3) yields PersonalAddOns.
         */
        fun fromValue(value: Int?): ApartmentFeeCategory = when (value) {
            OneTimeBasics.value -> OneTimeBasics
            UtilitiesAndEssentials.value -> UtilitiesAndEssentials
            PersonalAddOns.value -> PersonalAddOns
            Situational.value -> Situational
            else -> Unknown
        }
    }

    /**
     * Code 0 is also what unmatched input maps to, so fromValue(Unknown.value) returns Unknown.
     */
    object Unknown : ApartmentFeeCategory(0)

    /**
     * 1) One-Time Fees & Deposits (move-in essentials)
     */
    object OneTimeBasics : ApartmentFeeCategory(value = 1)

    /**
     * 2) Utilities & Essentials
     */
    object UtilitiesAndEssentials : ApartmentFeeCategory(value = 2)

    /**
     * 3) Personal Add-Ons (optional recurring extras)
     */
    object PersonalAddOns : ApartmentFeeCategory(value = 3)

    /**
     * 4) Conditional / Situational Fees
     */
    object Situational : ApartmentFeeCategory(value = 4)
}
