/*
 * Contract that fetches places near a latitude and longitude point, with an optional keyword that
 * defaults to null.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.NearbyPlace

interface FetchNearbyPlacesUseCase {
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        keyword: String? = null
    ): ResultWrapper<List<NearbyPlace>>
}
