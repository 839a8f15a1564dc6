/*
 * Shows an indefinite snackbar with the empty-listing text and an OK action on a new coroutine,
 * then sends a back press to the activity once that snackbar ends.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import com.pellatia.mobile.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchLDPEmptySnackbar(
    coroutineScope: CoroutineScope,
    sheetScaffold: BottomSheetScaffoldState,
    activity: ListingDetailedProfileActivity,
) {
    coroutineScope.launch {
        when (
            sheetScaffold.snackbarHostState.showSnackbar(
                activity.getString(R.string.ldp_empty_text),
                activity.getString(R.string.lbl_ok),
                SnackbarDuration.Indefinite
            )
        ) {
            // Both results lead back, so tapping OK or dismissing the snackbar leaves the screen
            // the same way.
            SnackbarResult.ActionPerformed,
            SnackbarResult.Dismissed -> {
                activity.onBackPressed()
            }
        }
    }
}
