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
 * Call button item of the sticky footer's CTA row.
 *
 * The given [mod] is extended with `wrapContentWidth` and a 40dp height.
 */
@Composable
fun StickyFooterCallItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // The label is resolved through stringResource during composition, so it follows the current
    // locale and configuration. The icon is a separate resource paired with it.
    ImageButton(
        text = stringResource(R.string.ldp_footer_call),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp),
        resId = R.drawable.ic_mobile_phone_2,
        onClick = { onClick() },
    )
}
