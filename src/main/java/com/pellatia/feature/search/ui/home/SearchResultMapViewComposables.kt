/*
 * Provides the dismiss and view-details labels for the search result map view.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight


@Composable
internal fun SearchResultMapDismissText() {
    // Dismiss is drawn in plain gray, while View Details keeps the default color at semibold
    // weight.
    Text("Dismiss", color = Color.Gray)
}

@Composable
internal fun SearchResultMapDetailsText() {
    Text("View Details", fontWeight = FontWeight.SemiBold)
}
