/*
 * content stores a lambda that draws "Label-md-bold" in labelMdBold style, built once when this
 * object is first used.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyLabelMdBoldItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Label-md-bold", style = MaterialTheme.typography.labelMdBold)
    }
}
