package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lays out [content] in a full-size [Box] and shows snackbars from [hostState]
 * at the bottom center. [snackbarModifier] is applied to the SnackbarHost.
 */
@Composable
fun AptSnackbarHost(
    modifier: Modifier = Modifier,
    hostState: SnackbarHostState,
    snackbarModifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // fillMaxSize is applied after the caller's modifier, so BottomCenter means the bottom of the
    // space the parent allows, not the bottom of the content.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        // Declared after content so the Box draws the snackbar above it; placing it first would
        // let content cover the snackbar.
        SnackbarHost(
            hostState = hostState,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .then(snackbarModifier),
            // Visuals that are not AptSnackbarVisuals carry no icon, so they fall back to the
            // default icon.
            snackbar = { data: SnackbarData ->
                AptSnackbar(
                    message = data.visuals.message,

                    icon = (data.visuals as? AptSnackbarVisuals)?.icon ?: AptSnackbarIcon.Default
                )
            },
        )
    }
}

/**
 * Shows a snackbar with an optional [icon].
 */
suspend fun SnackbarHostState.showAptSnackbar(
    message: String,
    icon: AptSnackbarIcon = AptSnackbarIcon.Default,
    duration: SnackbarDuration = SnackbarDuration.Short,
): SnackbarResult =
    showSnackbar(
        visuals =
            AptSnackbarVisuals(
                message = message,
                icon = icon,
                duration = duration,
            ),
    )
