/*
 * Retrofit contract for three POST endpoints on the search backend; each sends a JSON body and
 * returns the raw Response, so callers check the status before reading the body.
 */
package com.pellatia.data.network.services

import com.pellatia.data.network.models.search.ApiCollegeDetailRequest
import com.pellatia.data.network.models.search.ApiCollegeDetailResponse
import com.pellatia.data.network.models.search.ApiCollegeResponse
import com.pellatia.data.network.models.search.ApiCollegesRequest
import com.pellatia.data.network.models.search.ApiSearchCriteria
import com.pellatia.data.network.models.search.ApiSearchResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchBFFApiService {

    /**
     * With no leading slash, Retrofit resolves each path relative to the base URL's own path.
     */
    @POST("routes/mkt/native/v1/mkt/listing/search")
    suspend fun searchListings(@Body criteria: ApiSearchCriteria): Response<ApiSearchResponse>

    @POST("routes/mkt/native/v1/mkt/colleges")
    suspend fun fetchColleges(@Body request: ApiCollegesRequest): Response<ApiCollegeResponse>

    @POST("routes/mkt/native/v1/mkt/colleges/detail")
    suspend fun getCollegeDetail(@Body request: ApiCollegeDetailRequest): Response<ApiCollegeDetailResponse>
}
