/*
 * Stores the default empty action row and the fixed title text that MainTopBar uses, so each call
 * reuses the same lambda instances.
 */
package com.pellatia.sharedcompose.ui.bars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsMainTopBarKt {

    val emptyActions: @Composable RowScope.() -> Unit = {
    }

    val title: @Composable () -> Unit = {
        Text("Rentals.example")
    }
}
