/*
 * Shows a full-screen, swipeable photo gallery on a black backdrop. A pager state drives both the
 * shared PhotoGalleryContent and the caption and counter at the bottom. A downward drag moves,
 * shrinks and fades the content, and dismisses the gallery past a threshold. All three effects
 * read one Animatable that holds the drag offset. The activity's orientation is unlocked while the
 * gallery is shown and restored when it leaves.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.gallery.ImageSource
import com.pellatia.sharedcompose.ui.gallery.PhotoGalleryContent
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.white
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import com.pellatia.mobile.android.R

@Composable
fun PhotoGalleryScreen(
    imageSources: List<ImageSource>,
    initialPage: Int = 0,
    onDismiss: () -> Unit,
) {
    // An empty list or a negative start page calls onDismiss right away and draws nothing.
    if (imageSources.isEmpty() || initialPage < 0) {
        onDismiss()
        return
    }

    val context = LocalContext.current
    // Orientation is changed only when the context is an Activity; otherwise the effect below does
    // nothing.
    val activity = context as? Activity
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { imageSources.size },
    )
    val currentIndex = pagerState.currentPage
    val coroutineScope = rememberCoroutineScope()
    val dragOffset = remember { Animatable(0f) }

    // Keyed on Unit, so it runs once per entry into composition. It saves the requested
    // orientation, allows any orientation while the gallery is open, and puts the saved value back
    // on disposal.
    DisposableEffect(Unit) {
        val previousOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        onDispose {
            activity?.requestedOrientation = previousOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Fades the backdrop as the content is dragged down: 0 px gives alpha 1, 300 px gives 0.5, and
    // 600 px or more gives 0.
    val bgAlpha = (1f - (dragOffset.value / 600f)).coerceIn(0f, 1f)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black.copy(alpha = bgAlpha))
            .navigationBarsPadding(),
    ) {
        // Scale down slightly as it's dragged
        val scale = (1f - (dragOffset.value / 1000f)).coerceIn(0.85f, 1f)

        // Main Pager Content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Applies the drag as a downward shift plus a scale. The scale follows 1 -
                    // offset/1000 but never drops below 0.85, so 100 px gives 0.9 and 300 px
                    // already stops at 0.85.
                    translationY = dragOffset.value
                    scaleX = scale
                    scaleY = scale
                }
                .pointerInput(Unit) {
                    // On release, an offset above 150 px dismisses the gallery and anything less
                    // animates back to 0. A cancelled drag also animates back.
                    detectVerticalDragGestures(
                        onDragEnd = {
                            if (dragOffset.value > 150f) {
                                onDismiss()
                            } else {
                                coroutineScope.launch {
                                    dragOffset.animateTo(0f)
                                }
                            }
                        },
                        onDragCancel = {
                            coroutineScope.launch {
                                dragOffset.animateTo(0f)
                            }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            val newOffset = (dragOffset.value + dragAmount).coerceAtLeast(0f)
                            coroutineScope.launch {
                                // Each step is added to the current offset and clamped at 0, so
                                // dragging up never lifts the content above its resting place.
                                // snapTo applies the new value without animation.
                                dragOffset.snapTo(newOffset)
                            }
                        },
                    )
                },
        ) {
            // The shared content reads and drives the same pagerState, so the caption and counter
            // below follow its current page.
            PhotoGalleryContent(
                imageSources = imageSources,
                pagerState = pagerState,
            )

            // Back arrow in the top-left corner
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 12.dp, top = 32.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = white,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // currentIndex comes from the pager, whose page count is imageSources.size.
                val currentSource = imageSources[currentIndex]

                // Bottom information row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = currentSource.contentDescription,
                        modifier = Modifier.weight(1f, fill = false),
                        color = white,
                        style = MaterialTheme.typography.bodyRegularBold,
                    )
                    // Shows a 1-based position: page index 2 of 5 images reads 3/5.
                    Text(
                        text = "${currentIndex + 1}/${imageSources.size}",
                        color = white,
                        style = MaterialTheme.typography.bodyRegularBold,
                    )
                }
            }
        }
    }
}

/**
 * White 24dp close icon used as slot content.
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
