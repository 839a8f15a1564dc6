/*
 * Shows a list of images full screen inside a dialog, with a page counter and a close button drawn
 * over them. The pager state is created here and shared. PhotoGalleryContent receives it, and the
 * header reads its current page, so the counter follows whichever page is showing. The close
 * button and the dialog's own dismiss requests both call onDismissRequest.
 */
package com.pellatia.sharedcompose.ui.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.pellatia.sharedcompose.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FullScreenPhotoGalleryDialog(
    imageSources: List<ImageSource>,
    initialPage: Int = 0,
    onDismissRequest: () -> Unit
) {
    // The page count lambda reads imageSources.size, so the pager's count follows the list passed
    // in. initialPage is expected to be a valid index into that list.
    val pagerState = rememberPagerState(
        initialPage = initialPage
    ) { imageSources.size }

    // Turning off the platform default width lets the dialog span the whole screen. Turning off
    // decorFitsSystemWindows lets it draw behind the system bars, which is why the header adds
    // systemBarsPadding.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // A 90% opaque black backdrop fills the screen behind the images.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
        ) {
            PhotoGalleryContent(
                imageSources,
                pagerState,
                false,
                onDismissRequest
            )

            // Box stacks its children in order, so this header is drawn over the gallery content.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxWidth()
                    .systemBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // currentPage is zero-based, so it is shifted for display. With page 0 of 5
                // showing, the values passed are 1 and 5.
                Text(
                    text = stringResource(
                        R.string.dialog_photo_gallery_header,
                        pagerState.currentPage + 1,
                        imageSources.size
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close_gray_or_white),
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }
        }
    }
}
