/*
 * Draws the Body Large sample row with typography.bodyLarge; the LazyItemScope receiver limits
 * calls to lazy list item blocks.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TypographyBodyLargeItem() {
    Text(text = "Body Large", style = MaterialTheme.typography.bodyLarge)
}
