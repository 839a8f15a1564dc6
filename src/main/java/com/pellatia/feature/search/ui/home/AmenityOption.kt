/*
 * Holds an Amenity together with a label string and test tag.
 */
package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.Amenity

internal data class AmenityOption(
    val amenity: Amenity,
    val label: String,
    val testTag: String,
)
