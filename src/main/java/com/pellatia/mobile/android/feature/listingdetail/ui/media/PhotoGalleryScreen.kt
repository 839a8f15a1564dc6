package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Close icon for the photo gallery. Screen readers announce the contentDescription "Close", so
 * keep it accurate if the drawable changes.
 */
internal val photoGalleryCloseIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }
