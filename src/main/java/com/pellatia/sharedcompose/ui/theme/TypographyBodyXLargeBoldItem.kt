/*
 * content holds one lambda that draws "Body XLarge Bold" in bodyXLargeBold style, ready to pass as
 * a lazy list item's content.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBodyXLargeBoldItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Text("Body XLarge Bold", style = MaterialTheme.typography.bodyXLargeBold)
    }
}
