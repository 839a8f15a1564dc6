/*
 * Fetches details for one neighborhood key from the view model, choosing the call by type. It
 * reduces the outcome to a response or null and delivers it on the main thread.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.models.overlays.NeighborhoodDetailResponse
import com.pellatia.mobile.android.models.overlays.OverlayItemDetailRequest
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IResponseHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchNeighborhoodDetail(
    type: Int,
    viewModel: OverlaysViewModel,
    neighborhoodKey: Int,
    handler: IResponseHandler<NeighborhoodDetailResponse>
) {
    // The request carries a single-key list built from neighborhoodKey.
    val itemDetailRequest = OverlayItemDetailRequest(listOf(neighborhoodKey))
    // Type 1 asks for submarket details, every other type for cluster details
    val response = when (type) {
        1 -> viewModel.getSubmarketDetail(itemDetailRequest)
        else -> viewModel.getClusterDetail(itemDetailRequest)
    }
    // A Success with a null body and an Error both map to null, so delivery sees a single failure
    // case.
    val neighborhoodDetails = when (response) {
        is ApiResponse.Success -> if (response.response != null) response.response as NeighborhoodDetailResponse else null
        is ApiResponse.Error -> { LoggingUtility.d("BaseViewModel", "getNeighborhoodDetail failed"); null }
    }
    // Switches to Main so the handler runs on the main thread.
    withContext(Dispatchers.Main) {
        deliverNeighborhoodDetail(neighborhoodDetails, viewModel, handler)
    }
}
