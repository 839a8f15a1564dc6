/*
 * Shows the label "Input Error" in inputError style as a single Text per call, composed where a
 * LazyItemScope and this object are receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyInputErrorItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Input Error",
            style = MaterialTheme.typography.inputError
        )
    }
}
