/*
 * Shows the blue "Search Nearby >" label that serves as the content of a search button on the
 * search home screen.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal


@Composable
internal fun SearchHomeSearchButtonTextContent() {
    Text(
        text = "Search Nearby >",
        style = MaterialTheme.typography.bodyRegularNormal.copy(
            color = Color(0xFF1565C0)
        )
    )
}
