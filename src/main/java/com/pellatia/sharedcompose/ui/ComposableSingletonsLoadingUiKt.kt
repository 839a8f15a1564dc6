/*
 * Holds the lambdas that LoadingUi passes to Scaffold: a top bar that shows MainTopBar with no
 * actions, and body content that draws a centered progress indicator.
 */
package com.pellatia.sharedcompose.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.bars.MainTopBar

@Suppress("ktlint")
internal object ComposableSingletonsLoadingUiKt {

    val mainTopBar: @Composable () -> Unit = {
        MainTopBar()
    }

    val progressContent: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
        ShowProgressIndicator()
    }
}
