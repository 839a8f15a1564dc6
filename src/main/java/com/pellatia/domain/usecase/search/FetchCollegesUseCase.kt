/*
 * Contract that fetches colleges within a bounding box passed as a list of doubles.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.CollegeResponse

interface FetchCollegesUseCase {
    suspend operator fun invoke(boundingBox: List<Double>): ResultWrapper<CollegeResponse>
}
