package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A Spacer has no size of its own, so fillMaxSize takes the caller's bounds and simmerBrush paints
 * that whole area.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSimmerEffectScreenKt {
    /**
     * Create spacer with shimmer effect for shimmers
     */
    @Suppress("ktlint:standard:function-naming")
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Spacer(modifier = Modifier.background(brush = simmerBrush).fillMaxSize())
    }
}
