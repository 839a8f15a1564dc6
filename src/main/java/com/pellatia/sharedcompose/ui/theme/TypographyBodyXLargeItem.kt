/*
 * Draws "Body XLarge" in bodyXLarge style. Item extends LazyItemScope, so it runs inside a list
 * item with this object's members in scope.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyBodyXLargeItem {

    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Body XLarge",
            style = MaterialTheme.typography.bodyXLarge
        )

    }
}
