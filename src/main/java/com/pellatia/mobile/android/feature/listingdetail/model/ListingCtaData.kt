package com.pellatia.mobile.android.feature.listingdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class ListingCtaData(
    @StringRes open val labelRes: Int,
    @DrawableRes open val iconRes: Int
) {
    override fun equals(other: Any?): Boolean {
        // Equality is based on the label only; the icon is ignored.
        return when (other) {
            is ListingCtaData -> labelRes == other.labelRes
            else -> false
        }
    }

    /**
     * Hashes labelRes only, matching equals, so same-label CTAs with different icons count as
     * duplicates in sets and maps.
     */
    override fun hashCode(): Int {
        return labelRes.hashCode()
    }
}
