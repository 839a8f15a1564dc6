/*
 * A typography sample: Item shows its own name set in the theme's bodyLgBold style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodyLgBoldItem {

    /**
     * Bold counterpart of Body-lg.
     */
    @Composable
    fun LazyItemScope.Item() {

        // The label must match the style name when either is renamed.
        Text(
            text = "Body-lg-bold",
            style = MaterialTheme.typography.bodyLgBold
        )

    }
}
