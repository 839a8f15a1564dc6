package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.white

internal val videoPlayerCloseIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close Player",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }

/**
 * Empty slot, so no spinner is drawn over the player while it loads.
 */
internal val videoPlayerLoadingOverlay: @Composable BoxScope.() -> Unit =
    @Composable {
        // Renders nothing.
    }

/**
 * Empty slot, so a playback error shows no message from this overlay.
 */
internal val videoPlayerErrorOverlay: @Composable BoxScope.() -> Unit =
    @Composable {
        // Renders nothing.
    }

/**
 * The ExoPlayer and Boolean arguments are both ignored. The lambda only has to match the declared
 * slot type.
 */
internal val videoPlayerArrowOverlay: @Composable BoxScope.(ExoPlayer, Boolean) -> Unit =
    @Composable { _, _ ->
        // Renders nothing.
    }

/**
 * Same 24.dp size and white tint as the close and forward icons, so the controls look alike.
 */
internal val videoPlayerRewindIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_fast_rewind),
            contentDescription = "Skip Backward",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }

internal val videoPlayerForwardIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_fast_forward),
            contentDescription = "Skip Forward",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }
