/*
 * Item draws "Title-xl" in titleXL style. The style is looked up at composition, so a theme swap
 * restyles it without code changes.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyTitleXLItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Title-xl",
            style = MaterialTheme.typography.titleXL
        )

    }
}
