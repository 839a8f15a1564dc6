/*
 * Shows a full-width, swipeable photo pager over a list of image URIs, with a page counter and a
 * thin bar drawn on top. The list's first and last entries serve as wrap points: a coroutine
 * watches the pager's current page and, on reaching either end, jumps to the matching inner page.
 * As pages compose they copy the pager's current page into a state value, and the counter reads
 * that value. Tapping a photo calls the supplied dialog callback through LoadPhoto.
 */
package com.pellatia.sharedcompose.ui.photogallery

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.blackOverlay
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.snapshotFlow

@ExperimentalPagerApi
@Composable
fun ShowPhotoGallery(
    height: Dp,
    uriList: ArrayList<String>,
    openMediaGalleryDialog: () -> Unit
) {
    // Starts on the last entry. When there is more than one entry, the collector below sees this
    // page at once and moves to page 1.
    val pagerState = rememberPagerState(initialPage = uriList.size - 1)
    // Page number shown in the counter. It starts at 0 and is written from the pager's page
    // content, not from the collector.
    val currentPage = remember { mutableStateOf(0) }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits whenever currentPage changes, and distinctUntilChanged drops repeats.
        // Each jump therefore triggers one more emission, which lands on an inner page and does
        // nothing.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
            try {
                // Reaching either end page jumps back into the inner range so the pager wraps around
                if (uriList.size > 1) {
                    // With 5 entries (pages 0 to 4), reaching page 4 jumps to 1 and reaching page
                    // 0 jumps to 3, so only pages 1 to 3 stay in view.
                    if (pagerState.currentPage == uriList.size - 1) {
                        pagerState.scrollToPage(1)
                    } else if (pagerState.currentPage == 0) {
                        pagerState.scrollToPage(uriList.size - 2)
                    }
                }
            } catch (e: Exception) {
                // A failed scroll is only logged, and the collector keeps running.
                Log.e("DEBUG", e.stackTraceToString())
            }
        }
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            count = uriList.size, state = pagerState,
            modifier = Modifier.align(Alignment.Center)
        ) { page ->
            val uri =
                uriList[page]
            LoadPhoto(
                mediaUri = uri, listItemHeight = height,
                openImageUrlDialog = openMediaGalleryDialog,
            )
            // Runs each time a page composes, so the counter follows the pager's settled page.
            currentPage.value = pagerState.currentPage
        }

        // With a single entry there is no wrapping, so no counter is drawn.
        if (uriList.size > 1)
            Card(
                shape = RoundedCornerShape(40),
                modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(start = 10.dp, top = 16.dp, end = 16.dp)
                    .height(24.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)

            ) {
                // The total leaves out the two end entries. With 5 entries on page 1, it reads "1
                // of 3" followed by the photos label.
                Text(
                    text = "${currentPage.value} of ${uriList.size - 2} ${stringResource(id = R.string.lbl_media_photos_title)}",
                    modifier = Modifier
                        .background(color = black)
                        .align(Alignment.Center)
                        .padding(start = 10.dp, end = 10.dp), color = Color.White
                )
            }

        // Thin dark bar at the top centre, narrowed by 210dp of padding on each side.
        Divider(
            color = blackOverlay, thickness = 4.dp,
            modifier = Modifier
                .padding(top = 5.dp, start = 210.dp, end = 210.dp)
                .align(Alignment.TopCenter)

        )

    }
}
