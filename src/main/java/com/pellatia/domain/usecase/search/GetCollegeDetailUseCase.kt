/*
 * Contract that fetches college details for a list of integer ids in one call.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.CollegeDetailResponse

interface GetCollegeDetailUseCase {
    suspend operator fun invoke(ids: List<Int>): ResultWrapper<CollegeDetailResponse>
}
