/*
 * Delivers a neighborhood overlay response to a list handler, or an error when the response is
 * null.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.NeighborhoodOverlayResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.repository.includes.IResponseHandler

internal fun deliverNeighborhoods(
    response: NeighborhoodOverlayResponse?,
    handler: IResponseHandler<List<OverlayItem>>
) {
    if (response != null) {
        // Called before the hand-off, so the handler receives p after setGeoTypes has run.
        response.setGeoTypes()
        handler.handleResponse(response.p)
    } else {
        handler.handleError(0, Exception("getNeighborhoods failed"))
    }
}
