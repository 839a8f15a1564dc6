/*
 * Keeps one shared composable lambda that draws a fixed 6 dp horizontal gap. Its LazyItemScope
 * receiver lets it serve as lazy-list item content.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsBottomStickyFooterKt {
    /**
     * Horizontal spacer between footer items.
     */
    @Suppress("ktlint:standard:function-naming")
    @JvmField
    val footerItemSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.width(6.dp)) }
}
