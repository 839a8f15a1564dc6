/*
 * content holds a lambda that draws the "Text Label" caption in the stock h6 style inside a lazy
 * item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyTextLabelItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Text Label", style = MaterialTheme.typography.h6)
    }
}
