/*
 * content holds a lambda that draws "Meta-overline" in metaOverline style, resolved against the
 * MaterialTheme in effect where the item composes.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyMetaOverlineItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Meta-overline", style = MaterialTheme.typography.metaOverline)
    }
}
