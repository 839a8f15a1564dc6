/*
 * Holds summary data for one listing: its key, name, address, thumbnail, rent and bed ranges,
 * pricing, lease term, unit count and special offer.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import com.pellatia.shared.models.listing.ListingDetailAddress
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer

/**
 * Every property is nullable and defaults to null, so callers can build it from partial data by
 * naming only the fields they have.
 */
data class ListingOverview(
    val listingKey: String? = null,
    val name: String? = null,
    val address: ListingDetailAddress? = null,
    val thumbnailUrl: String? = null,
    val rentRange: String? = null,
    val bedRange: String? = null,
    val allInPrice: Int? = null,
    val standardLeaseTerm: Int? = null,
    val availableUnitCount: Int? = null,
    val managementCompany: Int? = null,
    val locationState: String? = null,
    val specialOffer: ListingDetailSpecialOffer? = null,
)
