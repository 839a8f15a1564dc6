/*
 * Names home styles as single bit flags that can be decoded either as one exact code or as a
 * combined mask.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class HomeStyle(
    val value: Int
) : Parcelable {
    NONE(0),
    DUPLEX(1),
    NEW_CONSTRUCTION(2),
    FEWER_THAN_50_UNITS(4),
    WALK_UP(8),
    BROWNSTONE(16),
    PRE_WAR(32);

    companion object {
        fun from(value: Int?) = entries.firstOrNull { it.value == value } ?: NONE

        /**
         * Keeps each style whose bit is set in the mask, so mask 9 yields DUPLEX and WALK_UP,
         * while NONE never appears.
         */
        fun fromMask(mask: Int?): Set<HomeStyle> {
            if (mask == null || mask == 0) return emptySet()
            return entries
                .filter { it.value != 0 && (it.value and mask) != 0 }
                .toSet()
        }
    }
}
