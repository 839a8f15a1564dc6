/*
 * content keeps one lambda that draws "Label-lg-light" in labelLgLight style. The lambda reads the
 * theme on each composition, not when it is stored.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyLabelLgLightItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Label-lg-light", style = MaterialTheme.typography.labelLgLight)
    }
}
