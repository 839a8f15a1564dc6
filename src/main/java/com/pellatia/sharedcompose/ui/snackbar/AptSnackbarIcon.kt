package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.ui.graphics.painter.Painter

/**
 * Defines the leading icon displayed inside an [AptSnackbar].
 */
sealed interface AptSnackbarIcon {
    /** No icon displayed. */
    data object None : AptSnackbarIcon

    /** Renders the provided [painter] as the leading visual. */
    data class Custom(val painter: Painter) : AptSnackbarIcon

    /** Renders a default icon for the snackbar. */
    data object Default : AptSnackbarIcon
}
