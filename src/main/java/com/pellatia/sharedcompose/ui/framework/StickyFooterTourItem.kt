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
 * Tour button item of the sticky footer's CTA row.
 *
 * The given [mod] is extended with `wrapContentWidth` and a 40dp height.
 */
@Composable
fun StickyFooterTourItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifiers come first in the chain. Because of that, wrapContentWidth lets the
    // button keep its own width, centred, even when mod already sets a larger minimum width.
    ImageButton(
        text = stringResource(R.string.ldp_footer_tour),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp),
        resId = R.drawable.ic_tour_calendar,
        onClick = { onClick() },
    )
}
