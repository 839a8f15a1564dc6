/*
 * A stored lambda shows "Headline-xl" in headlineXL style. Calling it twice in one item composes
 * two Text entries.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val headlineXLItem: @Composable LazyItemScope.() -> Unit = { Text(text = "Headline-xl", style = MaterialTheme.typography.headlineXL) }
