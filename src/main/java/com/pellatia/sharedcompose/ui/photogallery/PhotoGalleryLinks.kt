/*
 * Renders a row of white clickable labels for floor plans, videos and virtual tours. Each label
 * appears only when its flag is true, and each passes its tab index to openMediaGalleryDialog when
 * tapped. The video and tour labels are always preceded by 8 dp of space. A vertical Separator and
 * another 8 dp are added only when an earlier label is shown.
 */
package com.pellatia.sharedcompose.ui.photogallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Draws a 1 dp wide white vertical line filling the row's height, inset 3 dp at top and bottom.
 */
@Composable
@Preview(showBackground = true)
fun Separator() {
    Divider(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .padding(top = 3.dp, bottom = 3.dp),
        color = Color.White,
        thickness = 1.dp,
    )
}

/**
 * With every flag false, this renders an empty row. The default callback ignores the tab index.
 */
@Composable
fun PhotoGalleryLinks(
    modifier: Modifier = Modifier,
    hasFloorPlan: Boolean = false,
    hasVideo: Boolean = false,
    has3D: Boolean = false,
    openMediaGalleryDialog: (Int) -> Unit = { tabIndex -> }
) {
    CoStarTheme {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (hasFloorPlan) {
                val style = MaterialTheme.typography.body2.copy(color = white, lineHeight = 21.sp)
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.floor_plans)),
                    style = style,
                    onClick = {
                        openMediaGalleryDialog(TAB_FLOOR_PLANS)
                    }
                )
            }
            if (hasVideo) {
                Spacer(modifier = Modifier.width(8.dp))
                // The separator appears only when the floor-plans label precedes this one.
                if (hasFloorPlan) {
                    Separator()
                    Spacer(modifier = Modifier.width(8.dp))
                }
                val style = MaterialTheme.typography.body2.copy(color = white, lineHeight = 21.sp)
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.lbl_media_videos_title)),
                    style = style,
                    onClick = {
                        openMediaGalleryDialog(TAB_VIDEOS)
                    }
                )
            }
            
            if (has3D) {
                Spacer(modifier = Modifier.width(8.dp))
                // A separator is added if either earlier label is shown. For example, video and 3D
                // with no floor plans gives: space, Videos, space, line, space, Virtual Tours.
                if (hasFloorPlan || hasVideo) {
                    Separator()
                    Spacer(modifier = Modifier.width(8.dp))
                }

                val style = MaterialTheme.typography.body2.copy(color = white, lineHeight = 21.sp)
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.virtual_tours)),
                    style = style,
                    onClick = {
                        openMediaGalleryDialog(TAB_VIRTUAL_TOURS)
                    }
                )
            }
        }
    }
}

/**
 * Tab indices passed to openMediaGalleryDialog. The row order is floor plans, videos, tours, while
 * the numbers run 1, 3, 2.
 */
const val TAB_FLOOR_PLANS = 1
const val TAB_VIRTUAL_TOURS = 2
const val TAB_VIDEOS = 3
