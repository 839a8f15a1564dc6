/*
 * Draws "Body-lg" in the bodyLg style. Item is a member extension, so callers must bring this
 * object and a LazyItemScope into scope.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodyLgItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Body-lg",
            style = MaterialTheme.typography.bodyLg
        )

    }
}
