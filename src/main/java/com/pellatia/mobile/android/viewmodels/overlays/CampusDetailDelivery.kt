/*
 * Passes campus details to the handler, or an error when they are null, then turns the view
 * model's progress flag off.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.CampusDetailResponse
import com.pellatia.repository.includes.IResponseHandler

internal fun deliverCampusDetail(
    campusDetails: CampusDetailResponse?,
    viewModel: OverlaysViewModel,
    handler: IResponseHandler<CampusDetailResponse>
) {
    if (campusDetails != null) {
        handler.handleResponse(campusDetails)
    } else {
        handler.handleError(0, Exception("getCampusDetail failed"))
    }
    // Reached on both branches, after the handler call.
    viewModel.progress.postValue(false)
}
