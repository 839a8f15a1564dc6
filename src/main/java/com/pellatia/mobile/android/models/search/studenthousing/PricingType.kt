/*
 * Maps integer pricing codes to pricing types.
 */
package com.pellatia.mobile.android.models.search.studenthousing

/**
 * Student Housing Pricing Types. Used for pricing type property
 */
enum class PricingType private constructor(val pricingType: Int) {
    NONE(0),
    PER_PERSON(1),
    PER_ROOM(2),
    PER_UNIT(4);

    companion object {
        /**
         * Scans values in declaration order for an exact match, so 2 gives PER_ROOM, while 3 or
         * any unlisted code falls back to NONE.
         */
        fun getPricingTypeFromInt(value: Int): PricingType {
            for (type in values()) {
                if (type.pricingType == value) {
                    return type
                }
            }
            return NONE
        }
    }
}
