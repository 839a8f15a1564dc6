package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

sealed class FeeDueAt(val value: Int) {

    companion object {
        /**
         * Codes are spaced by ten (10, 20, 30, 40), so a value such as 1 or 25 maps to Unknown.
         */
        fun fromValue(value: Int): FeeDueAt = when (value) {
            Application.value -> Application
            MoveIn.value -> MoveIn
            MoveOut.value -> MoveOut
            Recurring.value -> Recurring
            else -> Unknown
        }
    }

    /** Unknown given value mapping. */
    object Unknown : FeeDueAt(value = 0)

    /** Charged at Application */
    object Application : FeeDueAt(value = 10)

    /** Charged at move in. e.g. first month's rent, move-in fee. */
    object MoveIn : FeeDueAt(value = 20)

    /** Charged at move out. e.g. final cleaning, forwarding address. */
    object MoveOut : FeeDueAt(value = 30)

    /** Recurring throughout tenancy. e.g. monthly parking. */
    object Recurring : FeeDueAt(value = 40)
}
