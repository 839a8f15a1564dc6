/*
 * Passes POI details to the handler only when they are present, then posts false to the view
 * model's progress LiveData whether or not details arrived; a null result calls no handler method.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.PoiDetailResponse
import com.pellatia.repository.includes.IResponseHandler

internal class PoiDetailsResponder(private val poiDetails: PoiDetailResponse?, private val viewModel: OverlaysViewModel, private val handler: IResponseHandler<PoiDetailResponse>) {
    fun run() {
        poiDetails?.let { detailsResponse ->
            handler.handleResponse(detailsResponse)
        }
        viewModel.progress.postValue(false)
    }
}
