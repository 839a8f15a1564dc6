package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineScope

/**
 * The [SnackbarController] of the nearest [ProvideSnackbarController]; reading it outside one
 * fails, since no snackbar host would show the messages.
 */
val LocalSnackbarController = staticCompositionLocalOf<SnackbarController> {
    error("No SnackbarController provided: wrap the content in ProvideSnackbarController")
}

/**
 * Makes a [SnackbarController] that shows messages in [snackbarHostState] available to [content]
 * through [LocalSnackbarController].
 */
@Composable
fun ProvideSnackbarController(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit
) {
    val controller = remember(snackbarHostState, coroutineScope) {
        SnackbarControllerImpl(snackbarHostState, coroutineScope)
    }
    CompositionLocalProvider(LocalSnackbarController provides controller, content = content)
}
