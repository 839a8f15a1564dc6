/*
 * Shows "Input Regular" in inputRegular style. Because it is a member extension, invoke needs both
 * this object and a LazyItemScope as receivers.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyInputRegularItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Input Regular",
            style = MaterialTheme.typography.inputRegular
        )
    }
}
