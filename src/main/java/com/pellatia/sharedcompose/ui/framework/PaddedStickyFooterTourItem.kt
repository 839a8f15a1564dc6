package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.ImageButton

/**
 * Tour button item of the sticky footer's CTA row, with a 16dp start padding.
 *
 * The given [mod] is extended with `wrapContentWidth`, a 40dp height and
 * `padding(start = 16.dp)`.
 */
@Composable
fun PaddedStickyFooterTourItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // Padding is last in the chain, so the 16dp start inset sits inside the 40dp height instead of
    // adding to it. It does widen the wrapped item: content 100dp wide measures 116dp.
    ImageButton(
        text = stringResource(R.string.ldp_footer_tour),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp)
            .padding(start = 16.dp),
        resId = R.drawable.ic_tour_calendar,
        onClick = { onClick() },
    )
}
