/*
 * Draws the Body Small sample row with typography.bodySmall; being a LazyItemScope extension, it
 * can be called only within lazy items.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TypographyBodySmallItem() {
    Text(text = "Body Small", style = MaterialTheme.typography.bodySmall)
}
