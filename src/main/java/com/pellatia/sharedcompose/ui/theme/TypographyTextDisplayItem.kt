/*
 * A stored lambda draws the "Text Display" caption in the stock h6 style and can be passed as lazy
 * list item content.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val textDisplayItem: @Composable LazyItemScope.() -> Unit = { Text(text = "Text Display", style = MaterialTheme.typography.h6) }
