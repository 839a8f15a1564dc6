/*
 * A typography sample for a lazy list item, labelled with the name of the style it uses.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodyMdItem {

    /**
     * Renders the Body-md style from the current MaterialTheme typography.
     */
    @Composable
    fun LazyItemScope.Item() {

        // Item needs a LazyItemScope receiver, so it can only be called inside an item block.
        Text(
            text = "Body-md",
            style = MaterialTheme.typography.bodyMd
        )

    }
}
