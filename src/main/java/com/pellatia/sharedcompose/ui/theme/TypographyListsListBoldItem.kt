/*
 * Draws "Lists List Bold" in listsListBold style through an operator invoke that needs this object
 * and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyListsListBoldItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Lists List Bold",
            style = MaterialTheme.typography.listsListBold
        )
    }
}
