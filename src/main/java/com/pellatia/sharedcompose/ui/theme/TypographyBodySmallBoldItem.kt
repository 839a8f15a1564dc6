/*
 * Draws "Body Small Bold" in bodySmallBold style.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object TypographyBodySmallBoldItem {
    @Composable
    fun LazyItemScope.invoke() {
        Text("Body Small Bold", style = MaterialTheme.typography.bodySmallBold)
    }
}
