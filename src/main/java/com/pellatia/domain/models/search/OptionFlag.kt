/*
 * Each flag occupies one distinct bit, bits 0 through 13, of a single Int, and the enum is
 * parcelable.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Bit flags that can be decoded from an option mask.
 */
@Parcelize
enum class OptionFlag(val bit: Int) : Parcelable {
    /**
     * NONE has value 0, so fromMask never includes it.
     */
    NONE(0), INCLUDE_TIER2(1 shl 0), IS_NEW(1 shl 1), ALLOW_SUPPLEMENTAL_SHORT_TERM_LISTINGS(1 shl 2),
    IS_FOR_RENT_BY_OWNER(1 shl 3), IS_DUP_TRI_QUAD_PLEX(1 shl 4), NO_BROKER_FEE(1 shl 5),
    IS_NEW_CONSTRUCTION(1 shl 6), RENT_BY_ROOM(1 shl 7), ACCEPTING_APPLICATIONS(1 shl 8),
    IS_FEWER_THAN_FIFTY_UNITS(1 shl 9), HAS_VIDEO(1 shl 10), HAS_3D_TOUR(1 shl 11),
    IS_BROWNSTONE(1 shl 12), NO_PETS_ALLOWED(1 shl 13);

    companion object {
        /**
         * A null mask gives null and 0 gives an empty set; otherwise, for example, mask 6 (bits 1
         * and 2) yields IS_NEW and ALLOW_SUPPLEMENTAL_SHORT_TERM_LISTINGS, and bits above 13 are
         * ignored.
         */
        fun fromMask(mask: Int?): Set<OptionFlag>? = when {
            mask == null -> null; mask == 0 -> emptySet()
            else -> entries.filter { it.bit != 0 && (it.bit and mask) != 0 }.toSet()
        }
    }
}
