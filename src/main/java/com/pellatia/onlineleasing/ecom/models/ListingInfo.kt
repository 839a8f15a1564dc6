package com.pellatia.onlineleasing.ecom.models

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Bundles the pieces of Listing data views need to pass along,
 * akin to a Dto (data transport object).
 *
 * Note: using data class as default for equals, hashCode and toString.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ListingInfo constructor(
    val propertyName: String? = "",
    val addressLineOne: String,
    val addressLineTwo: String,
    val imageUrl: String?,
    val listingBedBathArea: String? = "",
    val listingKey: String,
    val unitKey: String? = "",
    val depositAmount: Int = 0,
    val unitNumber: String? = "",
    val modelKey: String? = "",
    val listingType: Int = 0,
    var listing: Listing = Listing(),
    val applicationKey: String? = null,
    val isFromPlacard: Boolean = false,
    val listingPriceRangeAndBedsRange: String? = null,
    val beds: String? = null,
    val baths: String? = null
) : Parcelable {

    /**
     * Update the [ListingInfo] with the given [listing].
     */
    fun updateWithListing(listing: Listing): ListingInfo {
        // Returns a new instance with every other field carried over. This object keeps its old
        // listing even though the field is a var, so callers must use the returned value.
        return this.copy(listing = listing)
    }
}
