package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTypography63 {
    /**
     * metaCaption is read from MaterialTheme.typography during composition, so it follows theme
     * changes.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text("Meta-caption", style = MaterialTheme.typography.metaCaption)
    }
}
