/*
 * Opens the given modal bottom sheet, suspending until it is shown.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showUnitDetailsInfoSheet(bottomSheetState: ModalBottomSheetState) = bottomSheetState.show()
