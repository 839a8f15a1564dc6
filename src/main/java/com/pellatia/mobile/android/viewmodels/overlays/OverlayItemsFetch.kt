/*
 * Routes an overlay icon and quad key to the matching view model getter, passing the same handler
 * along so that getter delivers the item list.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.repository.includes.IResponseHandler

internal suspend fun fetchOverlayItems(
    icon: OverlayTypeIcon,
    viewModel: OverlaysViewModel,
    quadKey: String,
    handler: IResponseHandler<List<OverlayItem>>
) {
    // Any icon other than these three, such as Restaurants, is only logged, and the handler
    // receives nothing.
    when (icon) {
        OverlayTypeIcon.Transits -> viewModel.getTransitStops(quadKey, handler)
        OverlayTypeIcon.Neighborhoods -> viewModel.getNeighborhoods(quadKey, handler)
        OverlayTypeIcon.Campuses -> viewModel.getCampuses(quadKey, handler)
        else -> LoggingUtility.d(viewModel.LOG_TAG, "Overlay type unknown")
    }
}
