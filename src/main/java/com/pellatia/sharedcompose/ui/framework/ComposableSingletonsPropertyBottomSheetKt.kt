/*
 * Holds two shared composable lambdas with a BoxScope receiver that emit nothing, for box content
 * slots that must be given but stay blank.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsPropertyBottomSheetKt {
    /**
     * Empty content.
     */
    @Suppress("ktlint:standard:function-naming")
    @JvmField
    val lambda_1: @Composable BoxScope.() -> Unit = {}

    /**
     * Empty content.
     */
    @Suppress("ktlint:standard:function-naming")
    @JvmField
    val lambda_2: @Composable BoxScope.() -> Unit = {}
}
