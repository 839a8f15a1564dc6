/*
 * Item emits a 16 dp tall Spacer as a list entry. The gap is fixed in dp, so it scales with screen
 * density, not with font scale.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TypographySpacerBeforeTextBodyItem {

    @Composable
    fun LazyItemScope.Item() {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
