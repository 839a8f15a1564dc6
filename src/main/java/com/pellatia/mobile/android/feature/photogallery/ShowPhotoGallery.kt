/*
 * Renders a horizontal, wrap-around carousel of listing media at a given height, drawing each page
 * as a live preview video, a still preview image with an overlay, or a plain photo. A pager state
 * keyed on the list drives two effects: one jumps from either end page to the opposite inner page
 * so swiping seems endless, and one reports the current item to the caller. A counter state,
 * written while pages compose, feeds a badge over photos, and taps hand the item to the gallery
 * callback.
 */
package com.pellatia.mobile.android.feature.photogallery

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.component.AsyncImageBox
import com.pellatia.mobile.android.feature.listingdetail.ui.component.MatterportExtImageBottomOverlay
import com.pellatia.mobile.android.feature.listingdetail.ui.media.UriVideoPlayer
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.photogallery.LoadPhoto
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.blackOverlay
import com.pellatia.sharedcompose.ui.theme.white
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The pager treats the first and last entries as wrap-around ends and rests on pages 1 through
 * size-2; with five entries it settles on pages 1, 2 and 3.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShowPhotoGallery(
    height: Dp,
    mediaItems: List<MediaItem>,
    onCurrentItemChanged: (mediaItem: MediaItem) -> Unit,
    openMediaGallery: (mediaItem: MediaItem?) -> Unit,
) {
    // An empty list draws nothing, which also keeps the index lookups below from failing.
    if (mediaItems.isEmpty()) {
        return
    }

    // Inside key, a new list builds a fresh pager state and so restarts the wrap effect; with five
    // items it starts on page 4 and is moved to page 1 at once.
    val pagerState = key(mediaItems) { rememberPagerState((mediaItems.size - 1)) }
    // Holds the page index the badge shows and restarts at 0 whenever the list changes.
    val consideringVideo = remember(mediaItems) { mutableIntStateOf(0) }

    LaunchedEffect(key1 = pagerState) {
        // distinctUntilChanged handles each page once, so a jump is not repeated for the same
        // page.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect {
                try {
                    // The first and last pages wrap around to the opposite end of the list
                    if (mediaItems.size > 1) {

                        if (pagerState.currentPage == mediaItems.size - 1) {
                            // With five items, reaching page 4 jumps without animation to page 1.
                            pagerState.scrollToPage(1)
                        } else if (pagerState.currentPage == 0) {
                            // With five items, reaching page 0 jumps to page 3.
                            pagerState.scrollToPage(mediaItems.size - 2)
                        }
                    }
                } catch (e: Exception) {
                    // A failed jump is only logged, and collection goes on for later page changes.
                    Log.e("DEBUG", e.stackTraceToString())
                }
            }
    }

    // Runs on every page change, including the brief stop on an end page before the jump, so the
    // callback can see the end item just before the inner one.
    LaunchedEffect(key1 = pagerState.currentPage) {
        val forwardingItem = mediaItems[pagerState.currentPage]
        onCurrentItemChanged(forwardingItem)
    }

    Box(contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            mediaItems.size,
            Modifier
                .align(Alignment.Center)
                .height(height = height),
            pagerState,
        ) { page ->
            val mediaItem = mediaItems[page]
            // Preview videos with a non-empty action URL get a player, those without one get a
            // cropped still image, and all other items load as photos.
            if (mediaItem
                    .attachmentType
                    .isPreviewVideo &&
                mediaItem.actionUrl != null &&
                mediaItem
                    .actionUrl!!
                    .isNotEmpty()
            ) {
                // The tag and description let tests and accessibility services find this preview
                // without merging the player's children into one node.
                Box(
                    modifier =
                        Modifier.semantics(mergeDescendants = false) {
                            testTag = "ldpCarousel_matterportExterior"
                            contentDescription = "Matterport 3D exterior tour preview"
                        },
                ) {
                    // With controls off, the player shows only the overlay, draws nothing while
                    // loading and routes taps to the gallery.
                    UriVideoPlayer(
                        uri = mediaItem.actionUrl ?: "",
                        backgroundColor = white,
                        controlsEnabled = false,
                        onClick = { openMediaGallery(mediaItem) },
                        loadingContent = {},
                        controlsContent =
                            { _, _ ->
                                MatterportExtImageBottomOverlay(
                                    item = mediaItem,
                                    openMediaGallery = openMediaGallery,
                                )
                            },
                    )
                }
            } else if (mediaItem.attachmentType.isPreviewVideo) {
                // The placard drawable shows both while loading and on error, under the same
                // overlay the player uses.
                AsyncImageBox(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clickable { openMediaGallery(mediaItem) },
                    model = mediaItem.uri,
                    contentDescription = mediaItem.caption,
                    placeholder = painterResource(id = R.drawable.placard_no_photo),
                    error = painterResource(id = R.drawable.placard_no_photo),
                    contentScale = ContentScale.Crop,
                    content =
                        {
                            MatterportExtImageBottomOverlay(
                                item = mediaItem,
                                openMediaGallery = openMediaGallery,
                            )
                        },
                )
            } else {
                LoadPhoto(
                    uri = mediaItems[page].uri ?: "",
                    height,
                    onClick = {
                        openMediaGallery(mediaItem)
                    },
                )
            }
            // Every composed page writes the pager's current page rather than its own index, so
            // the badge follows the settled page while neighbours compose.
            consideringVideo.value = pagerState.currentPage
        }

        // The badge shows only for lists of more than one item and when the current item is not a
        // preview video.
        if (mediaItems.size > 1 && mediaItems[pagerState.currentPage].attachmentType.isPreviewVideo.not()) {
            val shape = RoundedCornerShape(40)
            Card(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                        .padding(
                            start = 10.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ).height(24.dp)
                        .wrapContentWidth(),
                shape = shape,
            ) {
                // The total leaves out the two end pages, so five entries read "1 of 3" through "3
                // of 3" before the photos label.
                Text(
                    "${consideringVideo.value} of ${mediaItems.size - 2} ${stringResource(id = R.string.lbl_media_photos_title)}",
                    modifier =
                        Modifier
                            .background(black)
                            .align(Alignment.Center)
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                            ),
                    color = Color.White,
                )
            }
        }
        // The 210dp side padding leaves a short 4dp bar centered at the top of the box.
        Divider(
            modifier =
                Modifier
                    .padding(
                        start = 210.dp,
                        top = 5.dp,
                        end = 210.dp,
                    ).align(Alignment.TopCenter),
            color = blackOverlay,
            thickness = 4.dp,
        )
    }
}
