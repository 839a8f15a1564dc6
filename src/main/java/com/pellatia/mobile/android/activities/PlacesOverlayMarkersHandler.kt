/*
 * Adds the overlay items returned for one overlay type to the map fragment as markers, drawn with
 * that type's map pin resource. A null response adds nothing, and an error only logs its cause.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.repository.includes.IResponseHandler

class PlacesOverlayMarkersHandler(
    private val activity: MainActivity,
    private val type: OverlayTypeIcon
) : IResponseHandler<List<OverlayItem>> {
    override fun handleResponse(response: List<OverlayItem>?) {
        response?.let { activity.mapFragment.addOverlayMarkers(it, type.mapPinRes, type) }
    }

    override fun handleError(statusCode: Int, error: Exception) {
        LoggingUtility.e(activity.LOG_TAG, "Overlays error: ", error.cause)
    }
}
