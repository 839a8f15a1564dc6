/*
 * Draws the "Mobile Headers" caption in the stock h6 style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyMobileHeadersItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text("Mobile Headers", style = MaterialTheme.typography.h6)
    }
}
