/*
 * Shows the fixed label "Cancel" as text tinted with the color passed in.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * It is an extension on RowScope, so callers need a Row-like receiver, but the scope is unused.
 */
@Composable
internal fun RowScope.CancelButtonText(primaryColorM3: Color) = Text(
    text = "Cancel",
    color = primaryColorM3,
)
