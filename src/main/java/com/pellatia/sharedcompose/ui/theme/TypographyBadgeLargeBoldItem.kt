/*
 * Shows "Badge Large Bold" in the badgeLargeBold style of whichever MaterialTheme encloses the
 * call, as one lazy list entry.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBadgeLargeBoldItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Badge Large Bold",
            style = MaterialTheme.typography.badgeLargeBold
        )
    }
}
