package com.pellatia.mobile.android

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.nav.RootHost
import com.pellatia.sharedcompose.ui.snackbar.AptSnackbarHost
import com.pellatia.sharedcompose.ui.snackbar.ProvideSnackbarController
import com.pellatia.sharedcompose.ui.theme.CoStarTheme

/**
 * Nesting runs themedContent, then snackbarHostContent, then rootHostContent, so the theme sits
 * outermost and the root host innermost.
 */
object ComposableSingletonsMainActivityKt {

    // The root navigation host
    internal val rootHostContent: @Composable () -> Unit = {
        RootHost()
    }

    // Provides the snackbar controller and hosts rootHostContent inside the snackbar host
    internal val snackbarHostContent: @Composable () -> Unit = {
        val appSnackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        ProvideSnackbarController(appSnackbarHostState, scope) {
            // Padding comes before navigationBarsPadding, so the fixed margins add to the system
            // inset instead of replacing it.
            AptSnackbarHost(
                hostState = appSnackbarHostState,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 75.dp)
                    .navigationBarsPadding()
            ) {
                rootHostContent()
            }
        }
    }

    // The theme wrapper around snackbarHostContent
    internal val themedContent: @Composable () -> Unit = {
        CoStarTheme {
            // The theme wraps the snackbar host so that snackbars and the root content both read
            // it.
            snackbarHostContent()
        }
    }
}
