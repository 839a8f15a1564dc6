/*
 * Retrofit contract for the Places nearby search; the raw Response lets callers check the HTTP
 * status first.
 */
package com.pellatia.data.network.services

import com.pellatia.data.network.models.search.ApiPlacesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GooglePlacesApiService {

    @GET("place/nearbysearch/json")
    suspend fun nearbySearch(
        @Query("location") location: String,
        @Query("rankby") rankBy: String = "distance",
        @Query("keyword") keyword: String?,
        @Query("type") type: String,
        @Query("key") key: String
    ): Response<ApiPlacesResponse>
}
