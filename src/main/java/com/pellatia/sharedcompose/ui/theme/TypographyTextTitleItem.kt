/*
 * A stored lambda draws the "Text Title" caption in the stock h6 style for a lazy list item.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val textTitleItem: @Composable LazyItemScope.() -> Unit = { Text(text = "Text Title", style = MaterialTheme.typography.h6) }
