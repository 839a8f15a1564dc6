/*
 * Turns a places response into overlay items, tagging each as a restaurant, filling in missing
 * coordinates and numbering them. It then delivers the list, or an error when the response is
 * null.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.repository.includes.IResponseHandler

internal fun deliverPlaces(
    response: GPlacesResponse?,
    handler: IResponseHandler<List<OverlayItem>>
) {
    if (response != null) {
        // Ids run from 0 in _results order, so three places get 0, 1 and 2.
        var placeId = 0
        for (place_item in response._results) {
            place_item.iconType = OverlayTypeIcon.Restaurants
            // Without coordinates, take them from the geometry as (lng, lat)
            if (place_item.l.isEmpty()) {
                place_item.l.add(place_item.geometry.location.lng)
                place_item.l.add(place_item.geometry.location.lat)
            }
            place_item.id = placeId++
            response.results.add(place_item)
        }
        // Items are appended to results, so any entries it already held come first in the
        // delivered list.
        handler.handleResponse(response.results)
    } else {
        handler.handleError(0, Exception("getRestaurants failed"))
    }
}
