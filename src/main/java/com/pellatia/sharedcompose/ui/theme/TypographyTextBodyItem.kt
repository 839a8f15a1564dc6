/*
 * Item draws the "Text Body" caption in the stock h6 style, not a custom entry, as one lazy list
 * item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyTextBodyItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Text Body",
            style = MaterialTheme.typography.h6
        )

    }
}
