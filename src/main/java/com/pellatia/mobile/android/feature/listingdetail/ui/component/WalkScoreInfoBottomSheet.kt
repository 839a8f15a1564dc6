/*
 * Shows the shared InfoBottomSheet with the getting-around title and text from string resources
 * and a bar drawable as its swipe indicator.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.InfoBottomSheet
import com.pellatia.sharedcompose.ui.components.InfoSheetData

/**
 * The same sheet as a no-argument composable value.
 */
internal val walkScoreInfoBottomSheetLambda1: @Composable () -> Unit = {
    WalkScoreInfoBottomSheet()
}

/**
 * The sheet that explains the "Getting Around" scores of the location section.
 */
@Composable
fun WalkScoreInfoBottomSheet() {
    InfoBottomSheet(
        data = InfoSheetData(
            title = stringResource(R.string.getting_around_info_title),
            description = stringResource(R.string.getting_around_info_text),
            swipeIndicatorResId = R.drawable.ic_bottom_sheet_bar,
        )
    )
}
