/*
 * Registers the search and placard use cases with Koin, so callers can ask for a domain interface
 * and receive its data-layer implementation. Every binding is a factory, so each resolution builds
 * a new use case and resolves its constructor dependencies again. Most implementations wrap the
 * shared SearchRepository, while a few pull other dependencies and two are built from other use
 * cases in this module. Those two resolve their inner use cases through the container, so the
 * inner bindings must stay registered for them to be built.
 */
package com.pellatia.data.di

import com.pellatia.data.local.LegacySearchCache
import com.pellatia.data.local.SearchLocalDataSource
import com.pellatia.data.network.services.SearchBFFApiService
import com.pellatia.data.usecase.placard.GetPlaCardsUseCaseImpl
import com.pellatia.data.usecase.placard.GetPlacardBatchUseCaseImpl
import com.pellatia.data.usecase.search.ExecuteListingSearchUseCaseImpl
import com.pellatia.data.usecase.search.FetchCollegesUseCaseImpl
import com.pellatia.data.usecase.search.FetchNearbyPlacesUseCaseImpl
import com.pellatia.data.usecase.search.GetCollegeDetailUseCaseImpl
import com.pellatia.data.usecase.search.GetRecentSearchesUseCaseImpl
import com.pellatia.data.usecase.search.GetSavedSearchesUseCaseImpl
import com.pellatia.data.usecase.search.GetSearchSuggestionsUseCaseImpl
import com.pellatia.data.usecase.search.MigrateRecentSearchesUseCaseImpl
import com.pellatia.data.usecase.search.RemoveSavedSearchAndRefreshUseCaseImpl
import com.pellatia.data.usecase.search.RemoveSavedSearchUseCaseImpl
import com.pellatia.data.usecase.search.SaveRecentSearchUseCaseImpl
import com.pellatia.domain.repository.SearchRepository
import com.pellatia.domain.usecase.placard.GetPlaCardsUseCase
import com.pellatia.domain.usecase.placard.GetPlacardBatchUseCase
import com.pellatia.domain.usecase.search.ExecuteListingSearchUseCase
import com.pellatia.domain.usecase.search.FetchCollegesUseCase
import com.pellatia.domain.usecase.search.FetchNearbyPlacesUseCase
import com.pellatia.domain.usecase.search.GetCollegeDetailUseCase
import com.pellatia.domain.usecase.search.GetRecentSearchesUseCase
import com.pellatia.domain.usecase.search.GetSavedSearchesUseCase
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase
import com.pellatia.domain.usecase.search.MigrateRecentSearchesUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchAndRefreshUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchUseCase
import com.pellatia.domain.usecase.search.SaveRecentSearchUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module defining use case implementations.
 *
 * Binds domain use case interfaces to their data-layer implementations.
 */
val useCaseModule = module {
    factory<GetSearchSuggestionsUseCase> {
        GetSearchSuggestionsUseCaseImpl(get<SearchRepository>())
    }

    // Talks to the BFF service directly instead of SearchRepository. The second argument is found
    // only by the "searchResponseMapper" qualifier, so renaming either side breaks resolution at
    // runtime, not at compile time.
    factory<ExecuteListingSearchUseCase> {
        ExecuteListingSearchUseCaseImpl(
            get<SearchBFFApiService>(),
            get(named("searchResponseMapper")),
        )
    }

    factory<FetchCollegesUseCase> {
        FetchCollegesUseCaseImpl(get<SearchRepository>())
    }

    factory<FetchNearbyPlacesUseCase> {
        FetchNearbyPlacesUseCaseImpl(get<SearchRepository>())
    }

    factory<GetRecentSearchesUseCase> {
        GetRecentSearchesUseCaseImpl(get<SearchRepository>())
    }

    factory<SaveRecentSearchUseCase> {
        SaveRecentSearchUseCaseImpl(get<SearchRepository>())
    }

    // Needs three separate dependencies, so the local data source, the repository and the legacy
    // cache must all be resolvable in the container.
    factory<MigrateRecentSearchesUseCase> {
        MigrateRecentSearchesUseCaseImpl(
            get<SearchLocalDataSource>(),
            get<SearchRepository>(),
            get<LegacySearchCache>(),
        )
    }

    factory<GetSavedSearchesUseCase> {
        GetSavedSearchesUseCaseImpl(get<SearchRepository>())
    }

    factory<RemoveSavedSearchUseCase> {
        RemoveSavedSearchUseCaseImpl(get<SearchRepository>())
    }

    // Built from the two bindings above. Because they are factories, it gets its own new instances
    // of them rather than ones shared with other callers.
    factory<RemoveSavedSearchAndRefreshUseCase> {
        RemoveSavedSearchAndRefreshUseCaseImpl(
            get<RemoveSavedSearchUseCase>(),
            get<GetSavedSearchesUseCase>(),
        )
    }

    factory<GetPlaCardsUseCase> {
        GetPlaCardsUseCaseImpl(get<SearchRepository>())
    }

    // Takes both the repository and a newly resolved GetPlaCardsUseCase, so it depends on that
    // binding staying in this module.
    factory<GetPlacardBatchUseCase> {
        GetPlacardBatchUseCaseImpl(
            get<SearchRepository>(),
            get<GetPlaCardsUseCase>(),
        )
    }

    factory<GetCollegeDetailUseCase> {
        GetCollegeDetailUseCaseImpl(get<SearchRepository>())
    }
}
