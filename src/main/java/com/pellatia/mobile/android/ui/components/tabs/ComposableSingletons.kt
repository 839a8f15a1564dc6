/*
 * Holds composable lambdas as shared values, so callers reuse one instance instead of creating a
 * new lambda each time.
 */
package com.pellatia.mobile.android.ui.components.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    internal val emptyBox: @Composable () -> Unit = {
        Box(
            modifier = Modifier,
        )
    }

    /**
     * Runs in a lazy item scope, so it can be passed as item content to add a 32 dp horizontal
     * gap.
     */
    internal val horizontalGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(32.dp))
    }
}
