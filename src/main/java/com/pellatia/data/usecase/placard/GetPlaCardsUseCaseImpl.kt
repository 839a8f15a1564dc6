/*
 * Passes a placard request straight to the search repository and returns its result unchanged,
 * including any error wrapper, with no checks or mapping added here.
 */
package com.pellatia.data.usecase.placard

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.placard.PlacardRequest
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.placard.GetPlaCardsUseCase

class GetPlaCardsUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetPlaCardsUseCase {
    override suspend fun invoke(request: PlacardRequest): ResultWrapper<List<Placard>> {
        return searchRepository.getPlacards(request)
    }
}
