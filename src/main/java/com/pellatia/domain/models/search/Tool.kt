/*
 * Enumerates named options whose integer codes are powers of two.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Tool(val value: Int) : Parcelable {
    NONE(0),
    RENT_SPECIAL(1),
    BEST_VALUE(2),
    TOP_DEAL(4),
    LUXURY(8),
    CHEAP(16);

    companion object {
        /**
         * Exact-match lookup, so null or a sum such as 6 falls back to NONE.
         */
        fun from(value: Int?): Tool {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
