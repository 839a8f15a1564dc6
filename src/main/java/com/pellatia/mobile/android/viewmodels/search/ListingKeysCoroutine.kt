/*
 * Stores a non-null listing keys response in the search view model; a null one is reported to the
 * error handler as an exception.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.repository.includes.IErrorHandler

suspend fun listingKeysCoroutine(
    listingKeys: ListingKeysResponse?,
    viewModel: SearchViewModel,
    errorHandler: IErrorHandler
) {
    listingKeys?.let {
        viewModel.setListingKeys(it)
    } ?: errorHandler.onError(Exception("No listing keys for property"))
}
