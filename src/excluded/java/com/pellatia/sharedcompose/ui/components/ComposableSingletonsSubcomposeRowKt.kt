/*
 * Holds one composable lambda with an empty body, rendering nothing.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SubcomposeRowKt` {
  internal val lambda_1: @Composable () -> Unit = {
}
}
