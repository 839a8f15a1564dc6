/*
 * Places the caller's content in a SubcomposeRow that scrolls horizontally, with its scroll
 * position remembered across recompositions.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SimpleBorderHorizontalSlider(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) = SubcomposeRow(modifier = modifier.horizontalScroll(rememberScrollState())) {
    content()
}
