/*
 * Parcelable enum of star ratings coded as powers of two, from 1 to 16.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Rating(val value: Int) : Parcelable {
    NONE(0),
    ONE_STR(1),
    TWO_STAR(2),
    THREE_STAR(4),
    FOUR_STAR(8),
    FIVE_STAR(16);

    companion object {
        /**
         * from(4) returns THREE_STAR; null, 3 or any other unlisted code returns NONE.
         */
        fun from(value: Int?): Rating {
            for (item in entries) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
