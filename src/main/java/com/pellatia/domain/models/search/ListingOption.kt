/*
 * Decodes a listing's option flags from a bit mask.
 */
package com.pellatia.domain.models.search

enum class ListingOption(val bit: Int) {
    NONE(0),
    HAS_VIDEO(1 shl 0),   // 1
    IS_TIER2(1 shl 1),    // 2
    IS_NEW(1 shl 2);      // 4

    companion object {
        /**
         * Tests each nonzero bit against the mask, so mask 5 gives HAS_VIDEO and IS_NEW, and any
         * bits above 4 are ignored.
         */
        fun fromMask(mask: Int?): Set<ListingOption> {
            if (mask == null || mask == 0) return emptySet()
            return entries
                .filter { it.bit != 0 && (mask and it.bit) != 0 }
                .toSet()
        }
    }
}
