/*
 * Renders "Header H3" in the headerH3 style from the enclosing MaterialTheme. Item composes
 * exactly one Text per call.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyHeaderH3Item {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Header H3",
            style = MaterialTheme.typography.headerH3
        )

    }
}
