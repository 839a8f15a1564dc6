/*
 * Draws "Lists List" in listsList style. invoke is not an operator here, so it must be called by
 * name.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyListsListItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text("Lists List", style = MaterialTheme.typography.listsList)
    }
}
