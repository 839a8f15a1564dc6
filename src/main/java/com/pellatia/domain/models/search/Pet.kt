/*
 * Parcelable enum of integer-coded pet cases, looked up from a nullable code.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Pet(val value: Int) : Parcelable {
    NONE(0),
    DOG(1),
    CAT(2),
    DOG_AND_CAT(3);

    companion object {

        /**
         * from(3) returns DOG_AND_CAT; null or an unlisted code like 4 returns NONE.
         */
        fun from(value: Int?): Pet {
            for (item in entries) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
