/*
 * Expands the bottom sheet, clearing the shared collapsed flag before the suspending expand so
 * observers see the change first.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState

// LDP Helpers
suspend fun openLDPSheet(
    isCollapsed: MutableState<Boolean>,
    sheetScaffold: BottomSheetScaffoldState
) {
    isCollapsed.value = false
    sheetScaffold.bottomSheetState.expand()
}
