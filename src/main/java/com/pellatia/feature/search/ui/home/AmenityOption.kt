package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.Amenity

/**
 * Pairs an amenity with its display label and UI test tag.
 */
private data class AmenityOption(
    val amenity: Amenity,
    val label: String,
    val testTag: String,
)
