/*
 * Takes the overlay items returned for a single overlay type and adds them to the map fragment as
 * markers that use the type's map pin resource. A null response is ignored, and a failure logs
 * only the exception's cause, not its status code.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.repository.includes.IResponseHandler

class TileOverlayMarkersHandler(
    private val activity: MainActivity,
    private val type: OverlayTypeIcon
) : IResponseHandler<List<OverlayItem>> {

    override fun handleResponse(response: List<OverlayItem>?) {
        response?.let {
            activity.mapFragment.addOverlayMarkers(
                it, type.mapPinRes, type
            )
        }

    }

    override fun handleError(statusCode: Int, error: Exception) {
        LoggingUtility.e(activity.LOG_TAG, "Overlays error: ", error.cause)
    }
}
