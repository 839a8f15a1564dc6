/*
 * Builds the top bar with a fixed title and 4 dp elevation; callers may pass action items, and
 * none are shown otherwise.
 */
package com.pellatia.sharedcompose.ui.bars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun MainTopBar(
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsMainTopBarKt.emptyActions
) {
    TopAppBar(
        title = ComposableSingletonsMainTopBarKt.title,
        actions = actions,
        elevation = 4.dp
    )
}
