/*
 * Renders a share button as lazy-list item content with a fixed outline share icon. Like the heart
 * button, it is 40 dp tall and as wide as its content.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.ImageButton

internal class StickyFooterShareButton(
    private val mod: Modifier,
    private val shareHandler: () -> Unit
) {
    @Composable
    internal fun LazyItemScope.Content() {
        val shareButtonContentDescription = stringResource(id = R.string.ldp_footer_share)
        // Holds no state. Each click calls shareHandler directly, and the localized string is
        // passed as the button's text.
        ImageButton(
            text = shareButtonContentDescription,
            modifier = mod.wrapContentWidth().height(40.dp),
            resId = R.drawable.ic_outline_share,
            onClick = shareHandler
        )
    }
}
