package com.pellatia.data.di

import com.pellatia.repository.R
import com.pellatia.data.network.interceptor.HeaderInterceptor
import com.pellatia.data.network.mappers.ApiCollegeDetailResponseMapper
import com.pellatia.data.network.mappers.ApiCollegeResponseMapper
import com.pellatia.data.network.mappers.ApiExecuteSearchResponseMapper
import com.pellatia.data.network.mappers.ApiGetSavedSearchesMapper
import com.pellatia.data.network.mappers.ApiGetSearchSuggestionsMapper
import com.pellatia.data.network.mappers.ApiMapper
import com.pellatia.data.network.mappers.ApiPlacesResponseMapper
import com.pellatia.data.network.mappers.placard.ApiPlacardResponseMapper
import com.pellatia.data.network.services.GooglePlacesApiService
import com.pellatia.data.network.services.SearchBFFApiService
import com.pellatia.data.network.services.SearchPDSApiService
import com.pellatia.repository.Repository
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Data network module: the Retrofit services of the new search, their mappers and the Places key.
// Base URLs and the key are settings (strings_search.xml), read when the first service is built.
internal val apiModule = module {
    // Same headers as the Volley services; Repository.init has set userAgent and httpXSource by
    // the time Koin builds this client.
    single {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(Repository.userAgent, Repository.httpXSource))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // BFF paths are relative and end up under the base path; PDS paths start with "/" and so go
    // to the root of the same host.
    single(named("searchRetrofit")) {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.url_search_api_base))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single { get<Retrofit>(named("searchRetrofit")).create(SearchBFFApiService::class.java) }
    single { get<Retrofit>(named("searchRetrofit")).create(SearchPDSApiService::class.java) }
    single {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.url_google_places_api_base))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GooglePlacesApiService::class.java)
    }

    single(named("placesApiKey")) { androidContext().getString(R.string.google_places_api_key) }

    // Bound as ApiMapper: callers ask for that type with the name (Koin keys on the class, not its
    // type arguments).
    factory<ApiMapper<*, *>>(named("autocompleteMapper")) { ApiGetSearchSuggestionsMapper() }
    factory<ApiMapper<*, *>>(named("searchResponseMapper")) { ApiExecuteSearchResponseMapper() }
    factory<ApiMapper<*, *>>(named("savedSearchesResponseMapper")) { ApiGetSavedSearchesMapper() }
    factory<ApiMapper<*, *>>(named("collegeResponseMapper")) { ApiCollegeResponseMapper() }
    factory<ApiMapper<*, *>>(named("placardResponseMapper")) { ApiPlacardResponseMapper() }
    factory<ApiMapper<*, *>>(named("collegeDetailResponseMapper")) { ApiCollegeDetailResponseMapper() }
    factory<ApiMapper<*, *>>(named("placesResponseMapper")) { ApiPlacesResponseMapper() }
}
