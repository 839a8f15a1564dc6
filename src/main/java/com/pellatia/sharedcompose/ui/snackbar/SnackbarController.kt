package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Immutable

/**
 * Interface for showing snackbar messages.
 */
@Immutable
interface SnackbarController {
    /**
     * Visuals pass through unchanged. With the host lambda, only AptSnackbarVisuals supply an
     * icon, and other types show the default icon.
     */
    fun showMessage(
        snackbarVisuals: SnackbarVisuals,
        onSnackbarResult: (SnackbarResult) -> Unit = {}
    )

    /**
     * Shows a snackbar message.
     *
     * @param message Text to be shown in the snackbar.
     * @param icon Icon to be shown at the start of the snackbar. Defaults to [AptSnackbarIcon.Default].
     * @param actionLabel Optional action label to show as button in the snackbar.
     * @param withDismissAction A flag to show a small 'x' to dismiss the snackbar via an icon.
     * @param duration Duration to keep the snackbar visible.
     * @param onSnackbarResult Callback to be called with the result once the snackbar is gone.
     */
    fun showMessage(
        message: String,
        icon: AptSnackbarIcon = AptSnackbarIcon.Default,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onSnackbarResult: (SnackbarResult) -> Unit = {}
    )
}
