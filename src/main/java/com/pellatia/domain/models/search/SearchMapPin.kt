package com.pellatia.domain.models.search

/**
 * Map pin for search results map view
 */
data class SearchMapPin(
    val id: String,
    val name: String,
    val address: String,
    val priceDisplay: String,
    val beds: Int,
    val baths: Int,
    val sqft: Int,
    val latitude: Double,
    val longitude: Double,
    val isAvailable: Boolean = true
)
