/*
 * Draws "Lists Bulleted List Bold" in listsBulletedListBold style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyListsBulletedListBoldItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text(
            "Lists Bulleted List Bold",
            style = MaterialTheme.typography.listsBulletedListBold
        )
    }
}
