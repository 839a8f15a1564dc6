/*
 * Enum of levels coded 0 to 2, with a lookup from a nullable code.
 */
package com.pellatia.domain.models.search

enum class ProsumerLevel(val value: Int) {
    NONE(0),
    UNVERIFIED(1),
    VERIFIED(2);

    companion object {
        /**
         * Null or any code outside 0 to 2 gives NONE.
         */
        fun from(value: Int?): ProsumerLevel {
            for (item in values()) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
