/*
 * Converts autocomplete API suggestions into domain suggestion items. It decodes the geography
 * type and reorders the API's longitude-first coordinates into Coordinate objects for the centre
 * point and bounding box.
 */
package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.autocomplete.ApiAutoCompleteResponse
import com.pellatia.domain.models.search.AutoCompleteSuggestion
import com.pellatia.domain.models.search.AutoCompleteSuggestionItems
import com.pellatia.domain.models.search.Coordinate
import com.pellatia.domain.models.search.GeogType

// Maps ApiAutoCompleteResponse to AutoCompleteSuggestionItems

class ApiGetSearchSuggestionsMapper : ApiMapper<ApiAutoCompleteResponse?,AutoCompleteSuggestionItems> {
    /**
     * A null input or suggestion list gives an empty list. A location shorter than two values
     * leaves center null, and values past the second are ignored. chunked(2) pairs bounding-box
     * values, so [-97.8, 30.2, -97.6, 30.4] becomes (30.2, -97.8) and (30.4, -97.6). An odd
     * trailing value forms a one-element chunk that mapNotNull drops.
     */
    override fun mapToDomain(input: ApiAutoCompleteResponse?): AutoCompleteSuggestionItems =
        AutoCompleteSuggestionItems(
            suggestions = input?.suggestions?.map { item ->
                AutoCompleteSuggestion(
                    description = item.description,
                    geographyType = GeogType.from(item.geographyTypeID),
                    geographyID = item.geographyID,

                    // location: API returns [lng, lat] -> domain uses (lat, lng)
                    center = item.location
                        ?.takeIf { it.size >= 2 }
                        ?.let { Coordinate(latitude = it[1], longitude = it[0]) },

                    // boundingBox: API returns [lng, lat, lng, lat, ...] pairs in order -> domain uses (lat, lng)
                    boundingBox = item.boundingBox
                        ?.chunked(2)
                        ?.mapNotNull { pair ->
                            if (pair.size == 2) Coordinate(latitude = pair[1], longitude = pair[0]) else null
                        }
                        ?.let { ArrayList(it) },

                    isHospitality = item.isHospitality
                )
            }.orEmpty()
        )
}
