package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.inputError
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Loading slot for a video. The BoxScope receiver means it is drawn inside a Box, so Box alignment
 * modifiers can be used here.
 */
internal val videoLoadingContent: @Composable BoxScope.() -> Unit =
    @Composable {
        CircularProgressIndicator(
            modifier = Modifier.Companion.size(48.dp),
            color = white,
        )
    }

/**
 * Shown when a video fails to load. The message is a literal string, not a string resource, so it
 * is not localized.
 */
internal val videoErrorContent: @Composable BoxScope.() -> Unit =
    @Composable {
        Text(
            text = "Failed to load video",
            color = white,
            style = MaterialTheme.typography.inputError,
        )
    }

/**
 * Unlike the two slots above, this one has no BoxScope receiver, so Box alignment modifiers are
 * not available.
 */
internal val videoCenterContent: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_expand),
            contentDescription = "Expand Icon",
            modifier = Modifier.Companion.size(32.dp),
            tint = white,
        )
    }
