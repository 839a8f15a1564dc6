/*
 * Carries one search result, where pins and placards default to empty lists and groups to null.
 */
package com.pellatia.domain.models.search

data class ListingSearchResponse(
    val uct: Int? = null, val pins: List<ListingPin> = emptyList(),
    val placards: List<Placard> = emptyList(), val groups: List<List<String>>? = null
)
