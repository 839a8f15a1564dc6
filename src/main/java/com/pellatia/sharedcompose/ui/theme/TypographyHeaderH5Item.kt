/*
 * Draws the Header H5 sample row with typography.headerH5; the LazyItemScope receiver means it
 * must be called from a lazy item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TypographyHeaderH5Item() {
    Text(text = "Header H5", style = MaterialTheme.typography.headerH5)
}
