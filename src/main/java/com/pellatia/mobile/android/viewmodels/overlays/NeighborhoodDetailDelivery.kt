/*
 * Passes neighborhood details to the handler when they are present, then turns off the view
 * model's progress flag.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.NeighborhoodDetailResponse
import com.pellatia.repository.includes.IResponseHandler

internal fun deliverNeighborhoodDetail(
    neighborhoodDetails: NeighborhoodDetailResponse?,
    viewModel: OverlaysViewModel,
    handler: IResponseHandler<NeighborhoodDetailResponse>
) {
    if (neighborhoodDetails != null) {
        handler.handleResponse(neighborhoodDetails)
    }
    // Runs whether or not details arrived.
    viewModel.progress.postValue(false)
}
