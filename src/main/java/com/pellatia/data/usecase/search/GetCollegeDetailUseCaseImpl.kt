/*
 * Fetches college details for a list of ids in one repository call, passing the ids as given and
 * returning the repository's result or error unchanged.
 */
package com.pellatia.data.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.CollegeDetailResponse
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.search.GetCollegeDetailUseCase

class GetCollegeDetailUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetCollegeDetailUseCase {

    override suspend fun invoke(ids: List<Int>): ResultWrapper<CollegeDetailResponse> {
        return searchRepository.getCollegeDetail(ids)
    }
}
