/*
 * Draws "Badge Small" in the theme's badgeSmall style. The object holds no state, so every call
 * composes the same single Text.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBadgeSmallItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Badge Small",
            style = MaterialTheme.typography.badgeSmall
        )
    }
}
