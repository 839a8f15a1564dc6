/*
 * Draws a row labelled Mobile Body in the standard Material h6 style; it can be called only inside
 * a lazy list item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TypographyMobileBodyItem() {
    Text(text = "Mobile Body", style = MaterialTheme.typography.h6)
}
