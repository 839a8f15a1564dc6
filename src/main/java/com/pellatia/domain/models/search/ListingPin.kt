/*
 * Holds one map pin from a listing search; only key and coordinates are required, and either may
 * be null.
 */
package com.pellatia.domain.models.search

data class ListingPin(
    val key: String?, val coordinates: List<Double>?, val ad: AdTier = AdTier.NONE,
    val options: Set<ListingOption> = emptySet(), val status: Int? = null,
    val provider: String? = null, val type: ListingType = ListingType.NONE,
    val threeD: Boolean = false, val rs: Boolean = false, val ifds: Boolean = false
)
