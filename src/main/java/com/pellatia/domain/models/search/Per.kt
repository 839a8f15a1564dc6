/*
 * Parcelable enum of integer-coded cases, with a lookup from a nullable code.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Per(val value: Int) : Parcelable {
    NONE(0),
    PERSON(1),
    ROOM(2),
    UNIT(4);

    companion object {
        /**
         * Exact match only: from(4) is UNIT, while null or 3 gives NONE.
         */
        fun from(value: Int?): Per {
            for (item in entries) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
