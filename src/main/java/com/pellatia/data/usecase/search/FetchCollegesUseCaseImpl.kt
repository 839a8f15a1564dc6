/*
 * Fetches colleges inside a bounding box by handing the list of coordinates to the search
 * repository unchanged, and returns its result or error as given.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.CollegeResponse
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.FetchCollegesUseCase

class FetchCollegesUseCaseImpl(
    private val searchRepository: SearchRepository
) : FetchCollegesUseCase {

    override suspend fun invoke(boundingBox: List<Double>): ResultWrapper<CollegeResponse> {
        return searchRepository.fetchColleges(boundingBox)
    }
}
