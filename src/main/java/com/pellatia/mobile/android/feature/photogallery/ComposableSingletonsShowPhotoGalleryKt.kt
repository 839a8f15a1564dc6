/*
 * Holds one shared composable lambda that draws a white circular progress indicator 48 dp in size,
 * declared on BoxScope so it can only be called inside a Box.
 */
package com.pellatia.mobile.android.feature.photogallery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.white

internal object ComposableSingletonsShowPhotoGalleryKt {
    // Loading indicator shown over the video player
    internal val videoLoadingIndicator: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(size = 48.dp),
            color = white
        )
    }
}
