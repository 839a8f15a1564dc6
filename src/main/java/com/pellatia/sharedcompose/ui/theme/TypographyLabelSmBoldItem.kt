/*
 * content holds a lambda that draws "Label-sm-bold" in labelSmBold style, taken from whichever
 * MaterialTheme encloses the lazy list.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyLabelSmBoldItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Label-sm-bold", style = MaterialTheme.typography.labelSmBold)
    }
}
