/*
 * content holds a lambda that draws "Label-sm-light" in labelSmLight style. One Text is composed
 * each time it runs.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyLabelSmLightItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Label-sm-light", style = MaterialTheme.typography.labelSmLight)
    }
}
