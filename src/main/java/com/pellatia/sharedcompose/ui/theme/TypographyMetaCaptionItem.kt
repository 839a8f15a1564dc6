/*
 * content holds a lambda that draws "Meta-caption" in metaCaption style. It matches a lazy list
 * item's content type, so it passes unchanged.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyMetaCaptionItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Meta-caption", style = MaterialTheme.typography.metaCaption)
    }
}
