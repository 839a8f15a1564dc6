/*
 * Converts a paged saved-searches API payload into a flat list of SavedSearchSummary, copying each
 * item's fields unchanged.
 */
package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.autocomplete.ApiPagedSavedSearches
import com.pellatia.domain.models.search.SavedSearchSummary

// Maps ApiPagedSavedSearches to List<SavedSearchSummary>

class ApiGetSavedSearchesMapper : ApiMapper< ApiPagedSavedSearches?,List<SavedSearchSummary>> {

    /**
     * orEmpty covers both a null input and a null items list, so callers always get a list, and
     * every item is kept.
     */
    override fun mapToDomain(input: ApiPagedSavedSearches?): List<SavedSearchSummary> =
        input?.items?.map { item ->
            SavedSearchSummary(
                key = item.key,
                name = item.name,
                isAlertable = item.isAlertable,
                lastModified = item.lastModified,
                criteriaDesc = item.criteriaDesc,
                alertCount = item.alertCount
            )
        }.orEmpty()
}
