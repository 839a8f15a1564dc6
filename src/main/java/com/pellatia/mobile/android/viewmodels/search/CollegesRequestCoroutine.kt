/*
 * Stores a non-null colleges response in the search view model; a null response is instead
 * reported to the error handler as an exception.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.mobile.android.models.search.studenthousing.CollegesResponse
import com.pellatia.repository.includes.IErrorHandler

suspend fun collegesRequestCoroutine(
    colleges: CollegesResponse?,
    viewModel: SearchViewModel,
    errorHandler: IErrorHandler
) {
    colleges?.let {
        viewModel.setColleges(it)
    } ?: errorHandler.onError(Exception("No colleges for property"))
}
