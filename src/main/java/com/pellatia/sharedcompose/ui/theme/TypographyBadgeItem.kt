/*
 * Shows "Badge" in the current MaterialTheme's h6 style. The member extension needs both this
 * object and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBadgeItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Badge",
            style = MaterialTheme.typography.h6
        )
    }
}
