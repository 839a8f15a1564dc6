/*
 * Enum of rent deal kinds coded 0, 1, 2 and 4.
 */
package com.pellatia.domain.models.search

enum class RentDeal(val value: Int) {
    NONE(0),
    RENT_SPECIAL(1),
    BEST_VALUE(2),
    TOP_DEAL(4);

    companion object {
        /**
         * A combined code such as 3 matches no case and gives NONE, as does null.
         */
        fun from(value: Int?): RentDeal {
            for (item in values()) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
