package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * Renders host snackbar data with AptSnackbar. Visuals that are not AptSnackbarVisuals carry no
 * icon, so they fall back to the default icon.
 */
object `ComposableSingletons$AptSnackbarHostKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable (SnackbarData) -> Unit =
        {
            data: SnackbarData ->
            AptSnackbar(
                message = data.visuals.message,

                icon = (data.visuals as? AptSnackbarVisuals)?.icon ?: AptSnackbarIcon.Default
            )
        }
}
