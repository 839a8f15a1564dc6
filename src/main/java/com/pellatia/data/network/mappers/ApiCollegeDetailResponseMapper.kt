/*
 * Turns a nullable college-detail API response into a CollegeDetailResponse, yielding an empty
 * item list when the input or its items are null.
 */
package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.search.ApiCollegeDetailResponse
import com.pellatia.domain.models.search.CollegeDetail
import com.pellatia.domain.models.search.CollegeDetailResponse

// Maps ApiCollegeDetailResponse to domain CollegeDetailResponse

class ApiCollegeDetailResponseMapper : ApiMapper<ApiCollegeDetailResponse?, CollegeDetailResponse> {

    override fun mapToDomain(input: ApiCollegeDetailResponse?): CollegeDetailResponse {
        val items = input?.items?.mapNotNull { item ->
            CollegeDetail(
                id = item.id ?: return@mapNotNull null,
                name = item.name,
                campusName = item.campusName,
                thumbnailUris = item.thumbUris?.filterNotNull() ?: emptyList(),
                city = item.city,
                subdiv = item.subdiv,
                countryCode = item.countryCode,
                boundingBox = item.box ?: emptyList()
            )
        } ?: emptyList()

        return CollegeDetailResponse(items)
    }
}
