/*
 * Converts a domain search map pin into the search UI pin model by copying every field unchanged,
 * including coordinates and the availability flag.
 */
package com.pellatia.feature.search.ui.mappers

import com.pellatia.domain.models.search.SearchMapPin
import com.pellatia.feature.search.ui.models.SearchMapPinUiModel

internal fun SearchMapPin.toUiModel(): SearchMapPinUiModel =
    SearchMapPinUiModel(
        id = id,
        name = name,
        address = address,
        priceDisplay = priceDisplay,
        beds = beds,
        baths = baths,
        sqft = sqft,
        latitude = latitude,
        longitude = longitude,
        isAvailable = isAvailable,
    )
