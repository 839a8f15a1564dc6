/*
 * Item draws "Title-lg" in titleLg style from the enclosing MaterialTheme. It needs this object
 * and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyTitleLgItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Title-lg",
            style = MaterialTheme.typography.titleLg
        )

    }
}
