/*
 * Adds a fixed 16 dp vertical gap as its own lazy list entry. Every spacer entry here uses 16 dp,
 * so changing one makes the gaps uneven.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TypographySpacerBeforeBadgeItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
