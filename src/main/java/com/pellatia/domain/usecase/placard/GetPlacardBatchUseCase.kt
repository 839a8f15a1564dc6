/*
 * Contract for fetching placards in batches, 20 by default, optionally filtered by SearchCriteria.
 */
package com.pellatia.domain.usecase.placard

import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.SearchCriteria

interface GetPlacardBatchUseCase {
    suspend operator fun invoke(
        batchSize: Int = 20,
        criteria: SearchCriteria? = null
    ): ResultWrapper<List<Placard>>

    /**
     * Like invoke, but the caller supplies the index where the batch starts.
     */
    suspend fun getBatchAt(
        startIndex: Int,
        batchSize: Int = 20,
        criteria: SearchCriteria? = null
    ): ResultWrapper<List<Placard>>
}
