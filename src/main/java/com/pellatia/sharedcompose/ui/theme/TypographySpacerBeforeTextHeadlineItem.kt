/*
 * One stored lambda emits a 16 dp Spacer. It is typed as lazy item content, so it can be passed to
 * item directly.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val spacerBeforeTextHeadlineItem: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
