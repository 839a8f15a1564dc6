package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.ListingPin
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.SearchMapPin

/**
 * Listing pin data supplies position and id. The placard only adds display fields, so without one
 * they fall back to empty or 0 and availability defaults to true.
 */
private fun toMapPin(
    listingPin: ListingPin,
    placardPin: SearchMapPin?,
    fallbackId: String?,
): SearchMapPin? {
    val latLng = listingPin.coordinates.toLatLngOrNull() ?: return null
    // Id order is key, then fallback. If both are blank the pin is dropped.
    val id = listingPin.key.orEmpty().ifBlank { fallbackId.orEmpty() }.ifBlank { return null }
    return SearchMapPin(
        id = id,
        name = placardPin?.name.orEmpty().ifBlank { listingPin.provider.orEmpty() },
        address = placardPin?.address.orEmpty(),
        priceDisplay = placardPin?.priceDisplay.orEmpty(),
        beds = placardPin?.beds ?: 0,
        baths = placardPin?.baths ?: 0,
        sqft = placardPin?.sqft ?: 0,
        latitude = latLng.first,
        longitude = latLng.second,
        isAvailable = placardPin?.isAvailable ?: true,
    )
}

private fun toMapPin(placard: Placard, fallbackId: String?): SearchMapPin? {
    val latLng = placard.location.toLatLngOrNull() ?: return null
    val id = placard.k.orEmpty().ifBlank { fallbackId.orEmpty() }.ifBlank { return null }
    return SearchMapPin(
        id = id,
        name = placard.name.orEmpty(),
        address = placard.oneLineAddress ?: placard.address?.lineOne.orEmpty(),
        priceDisplay = placard.priceRange ?: placard.rentRange.orEmpty(),
        beds = 0,
        baths = 0,
        sqft = 0,
        latitude = latLng.first,
        longitude = latLng.second,
        isAvailable = placard.hasAvailabilities ?: true,
    )
}

// Coordinates come as [lng, lat]; the result is (lat, lng).
private fun List<Double>?.toLatLngOrNull(): Pair<Double, Double>? {
    // For example, [-122.3, 47.6] gives (47.6, -122.3). Out-of-range values give null.
    if (this == null || size < 2) return null
    val first = getOrNull(0) ?: return null
    val second = getOrNull(1) ?: return null
    val lng = first
    val lat = second

    val validLat = lat in -90.0..90.0
    val validLng = lng in -180.0..180.0
    if (!validLat || !validLng) return null

    // Treat 0,0 as missing coordinates.
    if (lat == 0.0 && lng == 0.0) return null

    return Pair(lat, lng)
}

fun ListingSearchResponse.toMapPins(): List<SearchMapPin> {
    val placardPins =
        placards
            .mapIndexedNotNull { index, placard ->
                val fallbackId = pins.getOrNull(index)?.key.orEmpty().ifBlank { null }
                toMapPin(placard, fallbackId = fallbackId)
            }
    // If placard ids repeat, the last placard wins.
    val pinsByKey = placardPins.associateBy { it.id }

    // Each pin takes the placard with the same key, or else the placard at the same index.
    val mappedFromPins =
        pins.mapIndexedNotNull { index, pin ->
            val placardPin =
                pinsByKey[pin.key.orEmpty()]
                    ?: placardPins.getOrNull(index)
            val fallbackId =
                placardPins.getOrNull(index)?.id
            toMapPin(pin, placardPin = placardPin, fallbackId = fallbackId)
        }

    // Listing pins take priority. Placards are used only when no pin maps.
    if (mappedFromPins.isNotEmpty()) return mappedFromPins
    return placardPins
}
