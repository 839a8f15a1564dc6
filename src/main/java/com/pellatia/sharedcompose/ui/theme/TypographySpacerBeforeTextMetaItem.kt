/*
 * content holds a lambda that emits a 16 dp Spacer. Only the height is set, so the list's width
 * constraints decide its width.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TypographySpacerBeforeTextMetaItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
