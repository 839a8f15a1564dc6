package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.runtime.Composable

/**
 * Calls WalkScoreInfoBottomSheet with all its default arguments.
 */
internal val walkScoreInfoBottomSheetLambda1: @Composable () -> Unit = {
    WalkScoreInfoBottomSheet()
}
