/*
 * Draws "Lists Bulleted List" in listsBulletedList style. invoke lacks the operator modifier, so
 * callers name it explicitly inside an item block.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyListsBulletedListItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text("Lists Bulleted List", style = MaterialTheme.typography.listsBulletedList)
    }
}
