/*
 * Campus pin with a name and coordinates, keyed by a string place id.
 */
package com.pellatia.feature.search.ui.models

data class CampusPinUiModel(
    val placeId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
