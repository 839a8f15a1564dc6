/*
 * Runs a listing search over the network: the domain criteria are converted to the API form and
 * sent through the BFF service, and a successful body is mapped to the domain response, while any
 * other outcome becomes a GenericError.
 */
package com.pellatia.data.usecase.search

import com.pellatia.data.network.mappers.ApiMapper
import com.pellatia.data.network.models.search.ApiSearchResponse
import com.pellatia.data.network.models.search.toApiSearchCriteria
import com.pellatia.data.network.services.SearchBFFApiService
import com.pellatia.domain.ResultWrapper
import com.pellatia.domain.models.search.ListingSearchResponse
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.domain.usecase.search.ExecuteListingSearchUseCase

class ExecuteListingSearchUseCaseImpl(
    private val searchBffApiService: SearchBFFApiService,
    mapper: ApiMapper<ApiSearchResponse, ListingSearchResponse>
) : ExecuteListingSearchUseCase {

    private val mapper: ApiMapper<ApiSearchResponse, ListingSearchResponse> = mapper

    override suspend fun invoke(criteria: SearchCriteria): ResultWrapper<ListingSearchResponse> {
        return try {
            val apiResponse = searchBffApiService.searchListings(criteria.toApiSearchCriteria())

            if (apiResponse.isSuccessful) {
                // A null body throws here, and the catch below turns that into a GenericError
                // carrying the exception's message.
                val body = apiResponse.body()!!
                ResultWrapper.Success(mapper.mapToDomain(body))
            } else {
                // No mapping is done on failure, and the response's code and message are passed on
                // as they are.
                ResultWrapper.GenericError(
                    code = apiResponse.code(),
                    message = apiResponse.message()
                )
            }
        } catch (ex: Exception) {
            ResultWrapper.GenericError(
                message = ex.localizedMessage
            )
        }
    }
}
