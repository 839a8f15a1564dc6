/*
 * Draws the "Mobile Inputs" caption in the stock h6 style, not a custom typography entry. The
 * operator invoke needs this object and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyMobileInputsItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Mobile Inputs",
            style = MaterialTheme.typography.h6
        )
    }
}
