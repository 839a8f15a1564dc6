/*
 * Saves a non-null listing search response as the view model's contacted properties; a null one
 * goes to the error handler as an exception.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.repository.includes.IErrorHandler

suspend fun executeSearchContactedCoroutine(
    listings: ListingSearchResponse?,
    viewModel: SearchViewModel,
    errorHandler: IErrorHandler
) {
    listings?.let {
        viewModel.setContactedProperties(it)
    } ?: errorHandler.onError(Exception("No listing found"))
}
