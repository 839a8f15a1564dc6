/*
 * Defines the Koin module that supplies the search repository. SearchRepositoryImpl's services,
 * local source, mappers and API key are resolved from other modules' definitions, the mappers and
 * key by qualifier name. Only the dispatcher is fixed here.
 */
package com.pellatia.data.di

import com.pellatia.data.local.SearchLocalDataSource
import com.pellatia.data.network.mappers.ApiMapper
import com.pellatia.data.network.services.GooglePlacesApiService
import com.pellatia.data.network.services.SearchBFFApiService
import com.pellatia.data.network.services.SearchPDSApiService
import com.pellatia.data.repository.SearchRepositoryImpl
import com.pellatia.domain.datasource.IteratorDataSource
import com.pellatia.domain.repository.SearchRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val repositoryModule = module {
    // Koin keys definitions by class, so the Any type argument plays no part in lookup.
    single { IteratorDataSource<Any>() }

    // Declaring the type as SearchRepository registers the definition under the interface, so
    // consumers must request SearchRepository rather than the implementation class.
    single<SearchRepository> {
        // Each named qualifier must match a definition elsewhere exactly. A mismatch fails only
        // when this singleton is first resolved.
        SearchRepositoryImpl(
            searchPDSApiService = get(),
            searchBffApiService = get(),
            googlePlacesApiService = get(),
            searchLocalDataSource = get(),
            placardKeysDataSource = get(),
            autocompleteResponseMapper = get(named("autocompleteMapper")),
            searchResponseMapper = get(named("searchResponseMapper")),
            savedSearchesResponseMapper = get(named("savedSearchesResponseMapper")),
            collegeResponseMapper = get(named("collegeResponseMapper")),
            placardResponseMapper = get(named("placardResponseMapper")),
            collegeDetailResponseMapper = get(named("collegeDetailResponseMapper")),
            placesResponseMapper = get(named("placesResponseMapper")),
            placesApiKey = get(named("placesApiKey")),
            dispatcher = Dispatchers.IO
        )
    }
}
