/*
 * Wraps the status code and listings, either of which may be null, in an Android Pair for the view
 * model's listing response.
 */
package com.pellatia.mobile.android.viewmodels.search

import android.util.Pair
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse

suspend fun executeSearchListingCoroutine(
    viewModel: SearchViewModel,
    statusCode: Int?,
    listings: ListingSearchResponse?
) {
    viewModel.setListingResponse(Pair(statusCode, listings))
}
