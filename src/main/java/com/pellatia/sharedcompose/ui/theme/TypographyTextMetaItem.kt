/*
 * content holds a lambda that draws the "Text Meta" caption in h6, the same style the other
 * caption entries use.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyTextMetaItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Text Meta", style = MaterialTheme.typography.h6)
    }
}
