package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Invoked as an operator, e.g. TypographyBodyRegularHeavyItem() inside a lazy list item block.
 */
internal object TypographyBodyRegularHeavyItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Body Regular Heavy",
            style = MaterialTheme.typography.bodyRegularHeavy
        )
    }
}
