/*
 * Holds one named place with its id and latitude and longitude.
 */
package com.pellatia.domain.models.search

data class NearbyPlace(
    val placeId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
