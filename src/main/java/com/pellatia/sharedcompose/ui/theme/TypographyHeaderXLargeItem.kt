/*
 * Renders "Header XLarge" in headerXLarge style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyHeaderXLargeItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text("Header XLarge", style = MaterialTheme.typography.headerXLarge)
    }
}
