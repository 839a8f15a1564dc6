/*
 * Renders "Header H1" in headerH1 style. The operator invoke is a member extension, so callers
 * need this object and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyHeaderH1Item {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Header H1",
            style = MaterialTheme.typography.headerH1
        )
    }
}
