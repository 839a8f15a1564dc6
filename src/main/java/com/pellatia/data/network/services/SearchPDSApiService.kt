/*
 * Retrofit contract for typeahead suggestions, listing placards and saved searches; each returns
 * the raw Response for status checks.
 */
package com.pellatia.data.network.services

import com.pellatia.data.network.models.autocomplete.ApiAutoCompleteResponse
import com.pellatia.data.network.models.autocomplete.ApiPagedSavedSearches
import com.pellatia.data.network.models.autocomplete.AutoCompleteRequest
import com.pellatia.data.network.models.placard.ApiPlacardRequest
import com.pellatia.data.network.models.placard.ApiPlacardResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchPDSApiService {

    /**
     * A leading slash makes Retrofit resolve each path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/aptsnet/mobile/typeahead")
    suspend fun getSearchSuggestions(@Body request: AutoCompleteRequest): Response<ApiAutoCompleteResponse>

    @POST("/aptsnet/mobile/listing/placards")
    suspend fun getPlacards(@Body request: ApiPlacardRequest): Response<ApiPlacardResponse>

    /**
     * Called without arguments, this asks for page 1 with a page size of 50.
     */
    @GET("/aptsnet/mobile/user/savedSearches")
    suspend fun getSavedSearches(
        @Query("pageNumber") pageNumber: Int = 1,
        @Query("pageSize") pageSize: Int = 50,
    ): Response<ApiPagedSavedSearches>

    /**
     * The id fills the key path segment; the Unit body means only the status matters.
     */
    @DELETE("/aptsnet/mobile/user/savedSearches/{key}")
    suspend fun deleteSavedSearch(@Path("key") id: String): Response<Unit>
}
