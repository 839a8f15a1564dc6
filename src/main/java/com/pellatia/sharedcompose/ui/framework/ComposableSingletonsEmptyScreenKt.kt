/*
 * Holds one shared composable lambda that fills a RowScope content slot, such as a button's, with
 * a localized continue label.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.sharedcompose.R

/**
 * The string is looked up from resources during composition, so it follows the current
 * configuration.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsEmptyScreenKt {
    /**
     * Label of the empty screen's continue button.
     */
    @Suppress("ktlint:standard:function-naming")
    @JvmField
    val continueButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.ldp_empty_continue)) }
}
