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
 * Directions button item of the sticky footer's alternate CTA row.
 *
 * The given [mod] is extended with `wrapContentWidth` and a 40dp height.
 */
@Composable
fun AltStickyFooterDirectionsItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // This uses the same wrapped width and 40dp height as the other footer items. That keeps every
    // button in the alternate row at one height, whatever its label length.
    ImageButton(
        text = stringResource(R.string.ldp_footer_directions),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp),
        resId = R.drawable.ic_ldp_directions,
        onClick = { onClick() },
    )
}
