/*
 * Renders one media entry of a listing as a full-width tappable column. The column shows either an
 * inline video player or an image loaded through Coil, with optional overlays and a caption below.
 * MediaListItem picks the branch from actionUrl and attachmentType.isPreviewVideo, sizes the
 * container from the item's width and height, and routes taps to onClick with the item.
 * AsyncImageBox wraps AsyncImage in a Box so callers can layer content over the picture. The
 * preview builds a short sample list, and the internal lambda values hold small icon and text
 * pieces; the video controls use the expand icon.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.media.UriVideoPlayer
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.white
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import com.pellatia.sharedcompose.ui.theme.inputError

/**
 * Lays Coil's AsyncImage and then content in one Box, so anything in content draws over the image.
 * Every image parameter is passed through unchanged. fallback defaults to the error painter, so a
 * null model shows the same picture as a failed load.
 */
@Composable
fun AsyncImageBox(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(modifier = modifier) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            error = error,
            fallback = fallback,
            onLoading = onLoading,
            onSuccess = onSuccess,
            onError = onError,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
        content()
    }
}

/**
 * Every tap calls onClick with this item: the whole column, the expand button in the player, and
 * the 3D strip.
 */
@Composable
fun MediaListItem(
    item: MediaItem,
    onClick: (MediaItem) -> Unit,
) {
    // An action URL counts only if it is neither null nor empty; together with isPreviewVideo it
    // decides which branch below is drawn.
    val hasActionUrl = !item.actionUrl.isNullOrEmpty()
    // The round play icon appears only on items that have an action URL and are not preview
    // videos, so it never covers the inline player.
    val showPlayOverlay = hasActionUrl && !item.attachmentType.isPreviewVideo

    // Determine the aspect ratio to use for the container
    val imageAspectRatio = if (item.width > 0 && item.height > 0) {
        // Width over height, e.g. 1080 by 720 gives 1.5. Both sizes must be positive, so a missing
        // or zero size never reaches the division.
        item.width.toFloat() / item.height.toFloat()
    } else {
        // Used when either dimension is zero or negative, e.g. for the preview items that set no
        // size.
        1.5f // Default aspect ratio
    }

    // The click covers the whole column including the caption. The 8dp vertical padding comes
    // after clickable, so it is inside the tap area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Container for the image and play icon
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (item.attachmentType.isPreviewVideo && hasActionUrl) {
                        // A preview video with an action URL gets no fixed ratio, so the player
                        // decides the height.
                        Modifier // don't limit the video's aspect ratio
                    } else {
                        // Every other item gets a box whose height is its width divided by the
                        // ratio, e.g. 1.5 on a 360dp-wide row gives 240dp.
                        Modifier.aspectRatio(imageAspectRatio) // Apply the dynamic ratio here
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {

            // Same condition as the modifier above, so the player always lands in the box without
            // a fixed ratio.
            if (item.attachmentType.isPreviewVideo && hasActionUrl) {
                // hasActionUrl makes actionUrl non-empty here, so the empty-string fallback is not
                // reached.
                UriVideoPlayer(
                    uri = item.actionUrl ?: "",
                    controlsContent = { _, _ ->
                        // Button in the top end corner that opens the item
                        IconButton(
                            onClick = { onClick(item) },
                            modifier = Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 12.dp),
                        ) { mediaListItemLambda3() }
                    },
                )
            } else {
                // Loads item.uri cropped to fill the ratio box, with the caption as content
                // description. The no-photo placard shows while loading and when the load fails.
                AsyncImageBox(
                    model = item.uri,
                    contentDescription = item.caption,
                    modifier = Modifier.fillMaxSize(), // Fill the constrained Box
                    placeholder = painterResource(R.drawable.placard_no_photo),
                    error = painterResource(R.drawable.placard_no_photo),
                    contentScale = ContentScale.Crop, // Crop the image to fill the container ratio
                ) {
                    when {
                        // Reached only by a preview video without an action URL, because the other
                        // case took the player branch. Such an item gets the 3D strip, which opens
                        // it like a tap on the column.
                        item.attachmentType.isPreviewVideo -> MatterportExtImageBottomOverlay(item, onClick)
                    }
                }
            }

            // --- Play Icon Overlay ---
            if (showPlayOverlay) {
                // Centered by the Box's contentAlignment and drawn after the image, so it sits on
                // top in white on a half-transparent black circle.
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_overlay),
                    contentDescription = null,
                    modifier = Modifier.background(
                        black.copy(alpha = 0.5f),
                        CircleShape,
                    ),
                    tint = white,
                )
            }
        }

        // --- Caption Text ---
        if (!item.caption.isNullOrEmpty()) {
            // The 8dp gap and caption appear only when the caption is neither null nor empty, so
            // items without one end right under the media.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.caption ?: "",
                style = MaterialTheme.typography.bodyRegular,
            )
        }
    }
}

// --- Preview ---

@Preview
@Composable
fun PreviewMediaList() {
    // Three samples: the first has an explicit 1080 by 720 size, the other two fall back to 1.5,
    // and only the second has an action URL.
    val sampleItems = listOf(
        MediaItem(
            key = "photo_1",
            uri = "https://images.unsplash.com/photo-1620662734149-d3e8e2b8c56e",
            caption = "Primary Exterior Photo",
            width = 1080,
            height = 720,
        ),
        MediaItem(
            key = "video_1",
            uri = "https://i.ytimg.com/vi/dQw4w9WgXcQ/hqdefault.jpg",
            actionUrl = "https://youtube.com/video",
            caption = "Full Cinematic Video Tour",
        ),
        MediaItem(
            key = "photo_2",
            uri = "https://placehold.co/600x400/9b59b6/white/png",
            caption = "Interior Photo with No Action",
        ),
    )

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        contentPadding = PaddingValues(vertical = 16.dp), // Add some space around the list
    ) {
        items(
            items = sampleItems,
        ) { item ->
            MediaListItem(
                item = item,
                onClick = {},
            )
        }
    }
}

/**
 * A 48dp white spinner, usable as box content.
 */
internal val mediaListItemLambda1: @Composable (BoxScope.() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier.size(48.dp),
        color = white,
    )
}

/**
 * A white error line with fixed English text, styled as input error.
 */
internal val mediaListItemLambda2: @Composable (BoxScope.() -> Unit) = {
    Text(
        text = "Failed to load video",
        color = white,
        style = MaterialTheme.typography.inputError,
    )
}

/**
 * The 32dp white expand icon drawn inside the video player's top-end button.
 */
internal val mediaListItemLambda3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_expand),
        contentDescription = "Expand Icon",
        modifier = Modifier.size(32.dp),
        tint = white
    )
}

/**
 * Box content that draws nothing.
 */
internal val mediaListItemLambda4: @Composable (BoxScope.() -> Unit) = {
}
