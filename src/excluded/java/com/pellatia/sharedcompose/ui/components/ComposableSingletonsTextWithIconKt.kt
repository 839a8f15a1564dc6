/*
 * Holds one composable lambda that renders TextWithIconLeft with sample text and a star drawable.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.pellatia.sharedcompose.R

internal object `ComposableSingletons$TextWithIconKt` {
  /**
   * Start and end padding are zero, so only 4dp is added above and below.
   */
  internal val lambda_1: @Composable () -> Unit = {
  TextWithIconLeft(
    "(555) 555 0101",
    painterResource(R.drawable.ic_star),
    Modifier.Companion.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
  )
}
}
