/*
 * Enumerates sort orders, each carrying an integer code, and is Parcelable.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Sort(val value: Int) : Parcelable {
    DEFAULT(0),
    LOWEST_RENT(1),
    NEWEST(2),
    HIGHEST_RENT(3),
    HAS_VIDEO(4),
    HAS_3D_TOUR(5),
    RECENTLY_UPDATED(6);

    companion object {
        /**
         * Null or unmatched codes, such as 9, resolve to DEFAULT rather than failing.
         */
        fun from(value: Int?): Sort {
            return entries.firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
