/*
 * Shows a full-screen, black-backed horizontal pager of images and picks either a plain
 * tap-to-dismiss pager or a zoom-aware one. In zoom mode, one ZoomState is held per image in a
 * list that is rebuilt when the sources change. Each page reads and writes its own entry through
 * ZoomableImage callbacks. When the current page changes, every other page is reset to scale 1,
 * and swiping works only while the current page is at about scale 1. Both modes index imageSources
 * by page number, so every page the pager shows must be a valid index into the list.
 */
package com.pellatia.sharedcompose.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

@Composable
fun PhotoGalleryContent(
    imageSources: List<ImageSource>,
    pagerState: PagerState,
    zoomable: Boolean = true,
    onDismiss: () -> Unit = {},
    onZoomDismiss: () -> Unit = {}
) {
    // onZoomDismiss is passed on only in zoom mode; the plain pager ignores it.
    if (zoomable) {
        PhotoGalleryZoomableContent(
            imageSources = imageSources,
            pagerState = pagerState,
            onDismiss = onDismiss,
            onZoomDismiss = onZoomDismiss
        )
    } else {
        PhotoGalleryNonZoomableContent(
            imageSources = imageSources,
            pagerState = pagerState,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun PhotoGalleryNonZoomableContent(
    imageSources: List<ImageSource>,
    pagerState: PagerState,
    onDismiss: () -> Unit = {},
) {
    // Simple gallery without zoom
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The placeholder resource is shown both while the image loads and if it fails, and a tap
        // anywhere on the image dismisses.
        HorizontalPager(
            state = pagerState
        ) { page ->
            AsyncImage(
                model = imageSources[page].uri,
                contentDescription = imageSources[page].contentDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onDismiss() },
                placeholder = painterResource(id = imageSources[page].placeholderResId),
                error = painterResource(id = imageSources[page].placeholderResId),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
private fun PhotoGalleryZoomableContent(
    imageSources: List<ImageSource>,
    pagerState: PagerState,
    onDismiss: () -> Unit = {},
    onZoomDismiss: () -> Unit
) {
    // Zoom state for tracking zoom level and reset functionality
    val zoomStates = remember(imageSources) {
        // Because this is keyed on imageSources, passing a new list drops every stored zoom level
        // and starts each page at scale 1 with no offset.
        imageSources.map { mutableStateOf(ZoomState(scale = 1f, offset = Offset.Zero)) }
    }
    // This recomputes when either the current page or that page's scale changes; scales up to 1.01
    // (for example 1.005) still count as unzoomed.
    val isUnzoomed = remember(zoomStates) { derivedStateOf { zoomStates[pagerState.currentPage].value.scale <= 1.01f } }

    // Reset zoom when page changes
    LaunchedEffect(pagerState.currentPage) {
        // The visible page keeps its zoom, so a page swiped away from will be unzoomed when the
        // user returns to it.
        zoomStates.forEachIndexed { index, state ->
            if (index != pagerState.currentPage) {
                state.value = ZoomState(1f, Offset.Zero)
            }
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // While the current image is zoomed past 1.01, swipes don't change the page.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = isUnzoomed.value// Only enable scrolling when not zoomed
        ) { page ->
            ZoomableImage(
                imageSource = imageSources[page],
                zoomState = zoomStates[page].value,
                onZoomStateChange = { newZoomState ->
                    zoomStates[page].value = newZoomState
                },
                onTap = {
                    // Reset zoom and dismiss on single tap
                    zoomStates[page].value = ZoomState(1f, Offset.Zero)
                    onDismiss()
                },
                // Zooming back out to the smallest scale (pinch or double tap) dismisses the zoom.
                onDismiss = onZoomDismiss
            )
        }

    }
}
