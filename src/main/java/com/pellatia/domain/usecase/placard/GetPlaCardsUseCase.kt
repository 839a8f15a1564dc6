/*
 * Suspending contract that answers a PlacardRequest with a ResultWrapper holding a list of Placard
 * items.
 */
package com.pellatia.domain.usecase.placard

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.placard.PlacardRequest
import com.pellatia.domain.models.search.Placard

interface GetPlaCardsUseCase {
    suspend operator fun invoke(request: PlacardRequest): ResultWrapper<List<Placard>>
}
