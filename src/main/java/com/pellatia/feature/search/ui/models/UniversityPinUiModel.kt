/*
 * University pin with a name and coordinates, keyed by an integer id.
 */
package com.pellatia.feature.search.ui.models

data class UniversityPinUiModel(
    val id: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
