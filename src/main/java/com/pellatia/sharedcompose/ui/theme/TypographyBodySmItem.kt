/*
 * A typography sample for a lazy list item, labelled with the name of the style it uses.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodySmItem {

    /**
     * Renders the Body-sm style from the current MaterialTheme typography.
     */
    @Composable
    fun LazyItemScope.Item() {

        // The style is looked up at composition, so an enclosing theme override changes it.
        Text(
            text = "Body-sm",
            style = MaterialTheme.typography.bodySm
        )

    }
}
