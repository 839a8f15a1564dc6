/*
 * A typography sample: Item shows its own name set in the theme's bodyMdBold style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodyMdBoldItem {

    /**
     * Bold counterpart of Body-md.
     */
    @Composable
    fun LazyItemScope.Item() {

        // No size or weight is passed, so bodyMdBold alone sets them.
        Text(
            text = "Body-md-bold",
            style = MaterialTheme.typography.bodyMdBold
        )

    }
}
