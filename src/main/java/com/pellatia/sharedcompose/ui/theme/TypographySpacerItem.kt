/*
 * Adds an empty row of fixed 16.dp height; the list's spacing on either side adds to this height,
 * giving a wider visual break between its neighbours.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.TypographySpacerItem() {
    Spacer(modifier = Modifier.height(16.dp))
}
