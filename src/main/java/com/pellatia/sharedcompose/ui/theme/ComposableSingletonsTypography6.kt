package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTypography6 {
    /**
     * The label text mirrors the bodyXLargeBold style name, so the rendered sample identifies
     * itself.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text("Body XLarge Bold", style = MaterialTheme.typography.bodyXLargeBold)
    }
}
