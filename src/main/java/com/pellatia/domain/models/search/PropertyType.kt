/*
 * Parcelable enum of property types coded as distinct powers of two.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PropertyType(val value: Int) : Parcelable {
    NONE(0),
    APARTMENT(1),
    HOUSE(2),
    CONDO(4),
    ROOM(8),
    TOWNHOUSE(16),
    HOSPITALITY(32);


    companion object {
        /**
         * Matches one code exactly, so a sum such as 3 or null yields NONE.
         */
        fun from(value: Int?): PropertyType {
            for (item in entries) {
                if (value != null && item.value == value) {
                    return item
                }
            }
            return NONE
        }
    }
}
