/*
 * Looks up places near a latitude and longitude, optionally filtered by a keyword that may be
 * null, by forwarding all three values by name to the search repository and returning its result
 * unchanged.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.NearbyPlace
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.FetchNearbyPlacesUseCase

class FetchNearbyPlacesUseCaseImpl(
    private val searchRepository: SearchRepository
) : FetchNearbyPlacesUseCase {

    override suspend fun invoke(
        latitude: Double,
        longitude: Double,
        keyword: String?
    ): ResultWrapper<List<NearbyPlace>> {
        return searchRepository.fetchNearbyPlaces(
            latitude = latitude,
            longitude = longitude,
            keyword = keyword
        )
    }
}
