/*
 * Enumerates named categories whose integer codes are powers of two.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Spec(val value: Int) : Parcelable {
    NONE(0),
    SENIOR(1),
    MILITARY(2),
    STUDENT(4),
    CORPORATE(8),
    SHORT_TERM(16),
    INCOME_RESTRICTED(32);

    companion object {
        /**
         * Matches one exact code only, so null or a combined value such as 3 yields NONE.
         */
        fun from(value: Int?): Spec {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
