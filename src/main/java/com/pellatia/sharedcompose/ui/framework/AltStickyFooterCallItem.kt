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
 * Call button item of the sticky footer's alternate CTA row.
 *
 * The given [mod] is extended with `wrapContentWidth` and a 40dp height.
 */
@Composable
fun AltStickyFooterCallItem(
    item: LazyItemScope,
    mod: Modifier,
    onClick: () -> Unit,
) {
    // This mirrors StickyFooterCallItem in label, icon and sizing. Keep the two in step so the
    // call button looks the same in both CTA rows.
    ImageButton(
        text = stringResource(R.string.ldp_footer_call),
        modifier = mod
            .wrapContentWidth()
            .height(40.dp),
        resId = R.drawable.ic_mobile_phone_2,
        onClick = { onClick() },
    )
}
