package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

/**
 * Codes must stay distinct, since a duplicate would always resolve to whichever branch fromValue
 * lists first.
 */
sealed class FeeAmountType(val value: Int) {

    companion object {
        /**
         * Any code outside 1 to 5, including 0, maps to Unknown.
         */
        fun fromValue(value: Int): FeeAmountType = when (value) {
            FixedAmount.value -> FixedAmount
            Range.value -> Range
            Text.value -> Text
            PercentOfBaseRent.value -> PercentOfBaseRent
            PercentRangeOfBaseRent.value -> PercentRangeOfBaseRent
            else -> Unknown
        }
    }

    object Unknown : FeeAmountType(0)

    /** A single fixed amount. e.g. $200 */
    object FixedAmount : FeeAmountType(1)

    /** A range of amounts. e.g. $100 - $500 */
    object Range : FeeAmountType(2)

    /** A free-text description. e.g. "Varies", "As negotiated" */
    object Text : FeeAmountType(3)

    /** A single percentage of base rent. e.g. 10% of base rent */
    object PercentOfBaseRent : FeeAmountType(4)

    /** A range of base rent percentages. e.g. 5% - 15% of base rent */
    object PercentRangeOfBaseRent : FeeAmountType(5)
}
