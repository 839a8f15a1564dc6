/*
 * Delivers the transitStation list from a transit overlays response to the response handler. A
 * null response becomes handleError with code 0 and a fixed message, so the handler hears back on
 * every run.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.TransitOverlaysResponse
import com.pellatia.repository.includes.IResponseHandler

internal class TransitStopsResponder(private val transitOverlaysResponse: TransitOverlaysResponse?, private val handler: IResponseHandler<List<OverlayItem>>) {

    fun run() {
        if (transitOverlaysResponse != null) {
            handler.handleResponse(transitOverlaysResponse.p.transitStation)
        } else {
            handler.handleError(0, Exception("getTransitStops failed"))
        }
    }
}
