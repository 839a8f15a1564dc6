/*
 * A typography sample: Item shows its own name set in the theme's bodySmBold style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodySmBoldItem {

    /**
     * Bold counterpart of Body-sm.
     */
    @Composable
    fun LazyItemScope.Item() {

        // Keep the label and the style in step when either is renamed.
        Text(
            text = "Body-sm-bold",
            style = MaterialTheme.typography.bodySmBold
        )

    }
}
