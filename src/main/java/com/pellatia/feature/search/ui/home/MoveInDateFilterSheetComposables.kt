/*
 * Draws the gray 20dp edit pencil for the move-in date filter sheet and leaves its placement to
 * the caller.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.gray600


@Composable
internal fun MoveInDateFilterSheetEditIcon() {
    Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = gray600
    )
}
