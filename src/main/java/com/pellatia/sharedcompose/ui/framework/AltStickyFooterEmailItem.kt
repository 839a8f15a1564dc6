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

/**
 * Message button item of the sticky footer's alternate CTA row.
 *
 * The given [mod] is extended with `wrapContentWidth` and a 40dp height.
 */
@Composable
fun AltStickyFooterEmailItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // This uses the same label, icon, width and height as StickyFooterEmailItem. If one is changed
    // without the other, the message buttons of the two CTA rows will differ.
    ImageButton(
        text = stringResource(R.string.ldp_footer_message),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp),
        resId = R.drawable.ic_email,
        onClick = { onClick() },
    )
}
