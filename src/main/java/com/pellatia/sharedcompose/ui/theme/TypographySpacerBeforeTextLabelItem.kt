package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TypographySpacerBeforeTextLabelItem {

    @Composable
    fun LazyItemScope.Item() {
        // Repeats the 16.dp gap used by TypographySpacerBeforeTextBodyItem, keeping spacer entries
        // the same height.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
