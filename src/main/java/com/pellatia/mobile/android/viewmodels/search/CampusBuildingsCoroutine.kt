/*
 * Hands campus building place results, null included, straight to the search view model without
 * checking them.
 */
package com.pellatia.mobile.android.viewmodels.search

import com.pellatia.mobile.android.models.overlays.GPlacesResponse

suspend fun campusBuildingsCoroutine(
    viewModel: SearchViewModel,
    campusBuildings: GPlacesResponse?
) {
    viewModel.setCampusResponse(campusBuildings)
}
