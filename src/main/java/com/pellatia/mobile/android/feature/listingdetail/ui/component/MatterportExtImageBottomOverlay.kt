package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R

/**
 * Color.Unspecified leaves the drawable's own colors untinted. The null contentDescription makes
 * accessibility services skip this icon.
 */
internal val matterportExtImageLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_play_blk),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Color.Unspecified,
    )
}
