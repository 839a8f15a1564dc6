/*
 * Converts a nullable college API response into a CollegeResponse. A null input or null colleges
 * list yields an empty list, and a missing c becomes an empty coordinate list. Name and campus
 * pass through unchanged.
 */
package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.search.ApiCollegeResponse
import com.pellatia.domain.models.search.College
import com.pellatia.domain.models.search.CollegeResponse

class ApiCollegeResponseMapper : ApiMapper<ApiCollegeResponse?, CollegeResponse> {

    override fun mapToDomain(input: ApiCollegeResponse?): CollegeResponse {
        val colleges = input?.colleges?.mapNotNull { apiCol ->
            // id is required – drop entries that don't have it
            val id = apiCol.id ?: return@mapNotNull null

            College(
                id = id,
                coordinates = apiCol.c ?: emptyList(),
                name = apiCol.name,
                campus = apiCol.campus
            )
        } ?: emptyList()

        return CollegeResponse(colleges)
    }
}
