/*
 * Maps numeric listing type codes to enum entries.
 */
package com.pellatia.domain.models.search

enum class ListingType(val value: Int) {
    NONE(0),
    APARTMENT(1),
    HOUSE(2),
    CONDO(4),
    ROOM(8),
    TOWNHOUSE(16),
    HOSPITALITY(32);
    /**
     * Matches exact codes only, so null or a combined code such as 3 yields NONE.
     */
    companion object { fun from(value: Int?): ListingType = entries.firstOrNull { it.value == value } ?: NONE }
}
