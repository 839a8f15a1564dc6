/*
 * Delivers a campus overlay response to a list handler, or an error when the response is null.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.CampusOverlayResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.repository.includes.IResponseHandler

internal fun deliverCampuses(
    response: CampusOverlayResponse?,
    handler: IResponseHandler<List<OverlayItem>>
) {
    if (response != null) {
        // Runs before the hand-off, so the handler receives p after setGeoTypes has run.
        response.setGeoTypes()
        handler.handleResponse(response.p)
    } else {
        handler.handleError(0, Exception("getCampuses failed"))
    }
}
