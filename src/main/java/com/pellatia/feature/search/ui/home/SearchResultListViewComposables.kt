/*
 * Supplies small pieces of the search result list: white chevron icons for stepping back and
 * forward, and the labels for the email and call actions. Each piece sets its own color, green for
 * Email and white for the rest.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color


@Composable
internal fun SearchResultListPreviousIcon() {
    Icon(
        imageVector = Icons.Filled.ChevronLeft,
        contentDescription = "Previous",
        tint = Color.White
    )
}

@Composable
internal fun SearchResultListNextIcon() {
    Icon(
        imageVector = Icons.Filled.ChevronRight,
        contentDescription = "Next",
        tint = Color.White
    )
}

@Composable
internal fun SearchResultListEmailText() {
    Text(
        text = "Email",
        color = Color(0xFF2E7D32)
    )
}

@Composable
internal fun SearchResultListCallText() {
    Text(
        text = "Call",
        color = Color.White
    )
}
