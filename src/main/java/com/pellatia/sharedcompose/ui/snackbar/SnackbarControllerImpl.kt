/*
 * Turns showMessage calls into Material3 snackbar requests on one shared SnackbarHostState. Each
 * request is launched in the supplied scope so callers never suspend, and the result comes back
 * through the callback.
 */
package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Immutable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of the [SnackbarController] interface.
 */
@Immutable
internal class SnackbarControllerImpl(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope
) : SnackbarController {

    override fun showMessage(
        message: String,
        icon: AptSnackbarIcon,
        actionLabel: String?,
        withDismissAction: Boolean,
        duration: SnackbarDuration,
        onSnackbarResult: (SnackbarResult) -> Unit
    ) {
        // showSnackbar suspends until the snackbar is dismissed or its action is pressed. If the
        // scope is cancelled first, the callback is never invoked.
        coroutineScope.launch {
            val snackbarVisuals = AptSnackbarVisuals(
                message = message,
                icon = icon,
                actionLabel = actionLabel,
                withDismissAction = withDismissAction,
                duration = duration
            )
            // apply hands the SnackbarResult, either Dismissed or ActionPerformed, to the callback
            // as its receiver.
            snackbarHostState.showSnackbar(snackbarVisuals).apply(onSnackbarResult)
        }
    }

    override fun showMessage(snackbarVisuals: SnackbarVisuals, onSnackbarResult: (SnackbarResult) -> Unit) {
        coroutineScope.launch {
            snackbarHostState.showSnackbar(snackbarVisuals).apply(onSnackbarResult)
        }
    }
}
