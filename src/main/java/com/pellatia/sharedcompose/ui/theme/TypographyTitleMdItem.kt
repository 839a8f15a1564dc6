/*
 * Item draws "Title-md" in titleMd style, composing one Text each time it is called within a lazy
 * list item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyTitleMdItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Title-md",
            style = MaterialTheme.typography.titleMd
        )

    }
}
