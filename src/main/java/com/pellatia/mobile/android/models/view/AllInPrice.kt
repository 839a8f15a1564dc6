/*
 * Integer codes for the all-in price setting.
 */
package com.pellatia.mobile.android.models.view

enum class AllInPrice(val value: Int) {
    NONE(0),
    TOTAL_MONTHLY_PRICE(1),
    PLUS_FEES(2);
    companion object {
        /**
         * A null or unmatched value falls back to NONE, so 7 gives NONE.
         */
        @JvmStatic
        fun fromValue(value: Int?) = values().firstOrNull { value != null && it.value == value } ?: NONE
    }
}
