package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTypography58 {
    /**
     * Light counterpart of Label-md-bold; the two differ in weight suffix and style.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text("Label-md-light", style = MaterialTheme.typography.labelMdLight)
    }
}
