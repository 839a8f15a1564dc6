package com.pellatia.data.usecase.placard

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.placard.PlacardRequest
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.placard.GetPlaCardsUseCase
import com.pellatia.domain.usecase.placard.GetPlacardBatchUseCase

class GetPlacardBatchUseCaseImpl(
    private val searchRepository: SearchRepository,
    private val getPlaCardsUseCase: GetPlaCardsUseCase
) : GetPlacardBatchUseCase {

    /**
     * Fetch a batch at a specific index.
     *
     * @param startIndex Index of the first listing key in the batch
     * @param batchSize Number of placards in the batch
     * @param criteria Optional search criteria to include
     */
    override suspend fun getBatchAt(
        startIndex: Int,
        batchSize: Int,
        criteria: SearchCriteria?
    ): ResultWrapper<List<Placard>> {
        // Negative indexes are rejected before the repository is touched; batchSize is not checked
        // here.
        if (startIndex < 0) {
            return ResultWrapper.GenericError(
                message = "Start index must be non-negative"
            )
        }

        val keys = searchRepository.getPlacardKeys(startIndex, batchSize)

        // An empty key list ends the call with an error instead of sending a request without keys.
        if (keys.isEmpty()) {
            return ResultWrapper.GenericError(
                message = "No listing keys available at index $startIndex"
            )
        }

        // Criteria may be null and goes into the request as given.
        val request = PlacardRequest(
            keys = keys,
            criteria = criteria
        )

        return getPlaCardsUseCase(request)
    }

    /**
     * Fetch the next batch of placards from the repository's key sequence.
     */
    override suspend fun invoke(
        batchSize: Int,
        criteria: SearchCriteria?
    ): ResultWrapper<List<Placard>> {
        // No index is passed in; the repository keeps the position. An empty result is reported as
        // no more keys.
        val keys = searchRepository.nextPlacardKeysBatch(batchSize)

        if (keys.isEmpty()) {
            return ResultWrapper.GenericError(
                message = "No more listing keys available"
            )
        }

        val request = PlacardRequest(
            keys = keys,
            criteria = criteria
        )

        return getPlaCardsUseCase(request)
    }
}
