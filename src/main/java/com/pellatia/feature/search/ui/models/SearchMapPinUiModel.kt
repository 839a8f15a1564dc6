package com.pellatia.feature.search.ui.models

/**
 * Map pin shown in the search UI. Built from the domain search map pin by the mappers.
 */
data class SearchMapPinUiModel(
    val id: String,
    val name: String,
    val address: String,
    val priceDisplay: String,
    val beds: Int,
    val baths: Int,
    val sqft: Int,
    val latitude: Double,
    val longitude: Double,
    val isAvailable: Boolean = true,
)
