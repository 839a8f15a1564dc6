/*
 * Collapses the bottom sheet after first marking it collapsed in shared state, ignoring collapse
 * failures other than coroutine cancellation.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

suspend fun closeLDPSheet(
    isCollapsed: MutableState<Boolean>,
    sheetScaffold: BottomSheetScaffoldState
) {
    isCollapsed.value = true
    try {
        sheetScaffold.bottomSheetState.collapse()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops.
        throw e
    } catch (e: Exception) {
        // A failed collapse is ignored
    }
}
