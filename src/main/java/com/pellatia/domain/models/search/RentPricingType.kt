/*
 * Enum of rent pricing bases coded 0, 1, 2 and 4.
 */
package com.pellatia.domain.models.search

enum class RentPricingType(val value: Int) {
    NONE(0),
    PER_UNIT(1),
    PER_BED(2),
    PER_BEDROOM(4);

    companion object {
        /**
         * Exact lookup: from(2) is PER_BED; null or 3 gives NONE.
         */
        fun from(value: Int?): RentPricingType {
            for (item in values()) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
