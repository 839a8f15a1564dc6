/*
 * content keeps one lambda that draws "Label-lg-bold" in labelLgBold style, which a lazy list item
 * can take as its content.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyLabelLgBoldItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Label-lg-bold", style = MaterialTheme.typography.labelLgBold)
    }
}
