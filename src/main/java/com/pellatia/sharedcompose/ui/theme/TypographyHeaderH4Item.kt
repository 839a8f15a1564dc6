/*
 * The content lambda, created once with the object, renders "Header H4" in headerH4 style inside a
 * lazy item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyHeaderH4Item {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Header H4", style = MaterialTheme.typography.headerH4)
    }
}
