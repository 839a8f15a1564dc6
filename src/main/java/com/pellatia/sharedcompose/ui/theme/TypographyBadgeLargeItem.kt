/*
 * Shows "Badge Large" in the badgeLarge style. The style is read from the enclosing MaterialTheme
 * at composition, so a different theme changes its look.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBadgeLargeItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Badge Large",
            style = MaterialTheme.typography.badgeLarge
        )
    }
}
