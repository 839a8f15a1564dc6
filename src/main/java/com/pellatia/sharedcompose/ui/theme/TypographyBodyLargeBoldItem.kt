/*
 * Draws the Body Large Bold sample row; as a LazyItemScope extension it can only run inside a lazy
 * list item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TypographyBodyLargeBoldItem() {
    Text(text = "Body Large Bold", style = MaterialTheme.typography.bodyLargeBold)
}
