/*
 * Shows the fixed label "Clear" as text tinted with the color passed in.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The RowScope receiver limits where this is called, and the body never uses it.
 */
@Composable
internal fun RowScope.ClearButtonText(primaryColorM3: Color) = Text(
    text = "Clear",
    color = primaryColorM3,
)
