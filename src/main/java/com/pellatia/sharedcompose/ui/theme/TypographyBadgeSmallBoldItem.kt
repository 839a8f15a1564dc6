/*
 * Draws "Badge Small Bold" in badgeSmallBold typography. invoke needs a LazyItemScope receiver, so
 * it is called from inside an item block with this object in scope.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBadgeSmallBoldItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Badge Small Bold",
            style = MaterialTheme.typography.badgeSmallBold
        )
    }
}
