package com.pellatia.sharedcompose.ui.bars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsMainTopBarKt {

    /**
     * Empty actions, used as the default when MainTopBar is called without any.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    val lambda2: @Composable () -> Unit = {
        Text("Rentals.example")
    }
}
