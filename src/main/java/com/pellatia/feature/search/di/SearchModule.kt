/*
 * Registers the search feature's view models with Koin as factories, so each injection gets a new
 * instance instead of a shared one. The shared search and autocomplete view models get their use
 * cases from the Koin graph through typed get calls, which throw when resolved if no matching
 * definition is loaded. The map and filter view models need no dependencies.
 */
package com.pellatia.feature.search.di

import com.pellatia.domain.usecase.search.ExecuteListingSearchUseCase
import com.pellatia.domain.usecase.search.FetchCollegesUseCase
import com.pellatia.domain.usecase.search.FetchNearbyPlacesUseCase
import com.pellatia.domain.usecase.search.GetCollegeDetailUseCase
import com.pellatia.domain.usecase.search.GetRecentSearchesUseCase
import com.pellatia.domain.usecase.search.GetSavedSearchesUseCase
import com.pellatia.domain.usecase.search.GetSearchSuggestionsUseCase
import com.pellatia.domain.usecase.search.MigrateRecentSearchesUseCase
import com.pellatia.domain.usecase.search.RemoveSavedSearchAndRefreshUseCase
import com.pellatia.feature.search.ui.AutoCompleteViewModel
import com.pellatia.feature.search.ui.FilterViewModel
import com.pellatia.feature.search.ui.home.SearchMapViewModel
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import org.koin.dsl.module

val searchModule = module {
    factory {
        // The arguments are passed by position, so their order must match the constructor's
        // parameter order.
        SearchSharedViewModel(
            get<ExecuteListingSearchUseCase>(),
            get<FetchCollegesUseCase>(),
            get<FetchNearbyPlacesUseCase>(),
            get<GetCollegeDetailUseCase>()
        )
    }
    factory { SearchMapViewModel() }
    factory { FilterViewModel() }
    factory {
        AutoCompleteViewModel(
            get<MigrateRecentSearchesUseCase>(),
            get<GetSearchSuggestionsUseCase>(),
            get<GetRecentSearchesUseCase>(),
            get<GetSavedSearchesUseCase>(),
            get<RemoveSavedSearchAndRefreshUseCase>()
        )
    }
}
