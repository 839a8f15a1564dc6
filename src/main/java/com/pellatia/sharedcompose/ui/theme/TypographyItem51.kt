package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TypographyItem51 {

    /**
     * Bold counterpart of Body-sm, numbered directly after it.
     */
    @Composable
    fun LazyItemScope.Item() {

        Text(
            text = "Body-sm-bold",
            style = MaterialTheme.typography.bodySmBold
        )

    }
}
