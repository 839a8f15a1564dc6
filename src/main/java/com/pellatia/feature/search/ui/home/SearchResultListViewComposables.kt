package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Shared icons and button labels for the search result list. */
object `ComposableSingletons$SearchResultListViewKt` {

    internal val lambda_1: @Composable () -> Unit = { SearchResultListPreviousIcon() }

    internal val lambda_2: @Composable () -> Unit = { SearchResultListNextIcon() }

    /**
     * The Email label is green and the Call label is white. Each needs enough contrast against its
     * own button background.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = { SearchResultListEmailText() }

    internal val lambda_4: @Composable RowScope.() -> Unit = { SearchResultListCallText() }
}

@Composable
private fun SearchResultListPreviousIcon() {
    // These chevrons have content descriptions, so screen readers announce "Previous" and "Next".
    Icon(
        imageVector = Icons.Filled.ChevronLeft,
        contentDescription = "Previous",
        tint = Color.White
    )
}

@Composable
private fun SearchResultListNextIcon() {
    Icon(
        imageVector = Icons.Filled.ChevronRight,
        contentDescription = "Next",
        tint = Color.White
    )
}

@Composable
private fun SearchResultListEmailText() {
    Text(
        text = "Email",
        color = Color(0xFF2E7D32)
    )
}

@Composable
private fun SearchResultListCallText() {
    Text(
        text = "Call",
        color = Color.White
    )
}
