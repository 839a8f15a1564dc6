/*
 * Converts a nullable places API response into NearbyPlace entries, keeping only results that have
 * both coordinates and a non-blank place id.
 */
package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.search.ApiPlacesResponse
import com.pellatia.domain.models.search.NearbyPlace

// Maps ApiPlacesResponse to domain NearbyPlace list

class ApiPlacesResponseMapper : ApiMapper<ApiPlacesResponse?, List<NearbyPlace>> {

    override fun mapToDomain(input: ApiPlacesResponse?): List<NearbyPlace> =
        input?.results?.mapNotNull { item ->
            val lat = item.geometry?.location?.lat ?: return@mapNotNull null
            val lng = item.geometry?.location?.lng ?: return@mapNotNull null
            // A blank id such as "  " also drops the result. A missing name becomes an empty
            // string and does not drop it.
            val id = item.placeId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            NearbyPlace(
                placeId = id,
                name = item.name.orEmpty(),
                latitude = lat,
                longitude = lng
            )
        } ?: emptyList()
}
