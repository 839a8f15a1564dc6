package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Shared button labels for the search result map. */
object `ComposableSingletons$SearchResultMapViewKt` {

    /**
     * Dismiss is grey at normal weight, while View Details is semibold, so the second label stands
     * out.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { SearchResultMapDismissText() }

    internal val lambda_2: @Composable RowScope.() -> Unit = { SearchResultMapDetailsText() }
}

@Composable
private fun SearchResultMapDismissText() {
    Text("Dismiss", color = Color.Gray)
}

@Composable
private fun SearchResultMapDetailsText() {
    Text("View Details", fontWeight = FontWeight.SemiBold)
}
