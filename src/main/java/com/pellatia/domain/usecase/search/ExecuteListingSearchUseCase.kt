/*
 * Suspending contract that runs a listing search for the given SearchCriteria and returns a
 * ListingSearchResponse inside ResultWrapper.
 */
package com.pellatia.domain.usecase.search

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.SearchCriteria

interface ExecuteListingSearchUseCase {
    suspend operator fun invoke(criteria: SearchCriteria): ResultWrapper<ListingSearchResponse>
}
