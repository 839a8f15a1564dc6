/*
 * Shows a listing's media as a swipeable pager of remote images in a fixed 250dp box, or a static
 * drawable when there is nothing to show. The media map is flattened into one ordered list of item
 * and category pairs. That list sets the page count and tells each page which category it belongs
 * to. A rounded row of category buttons sits at the bottom-end corner. Image taps and category
 * buttons both report a category through onMediaClicked. Play overlays on virtual-tour and video
 * pages pass the item's actionUrl or key to their own callbacks. MediaCategoryButton turns a
 * category into an icon button and draws nothing for categories without an icon.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.transparentBlack
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Preview that stacks the buttons for the three categories that have icons; any other category
 * would render empty here.
 */
@Preview(showBackground = true)
@Composable
fun FloorPlanDetailsScreenPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MediaCategoryButton(AttachmentCategory.VIRTUAL_TOUR, onClick = {})
        MediaCategoryButton(AttachmentCategory.PHOTO, onClick = {})
        MediaCategoryButton(AttachmentCategory.VIDEO, onClick = {})
    }
}

@Composable
fun ListingMediaCarousel(
    media: Map<AttachmentCategory, List<MediaItem>>,
    onMediaClicked: (category: AttachmentCategory) -> Unit,
    onMatterportPlayClicked: (String) -> Unit,
    onVideoClicked: (videoId: String) -> Unit,
) {
    // Flattens the map in a fixed order: virtual tour, floor plan, photo, video. Missing keys add
    // nothing, and categories outside this list are dropped even if present. For example, {PHOTO:
    // [a, b], VIRTUAL_TOUR: [t]} becomes [(t, VIRTUAL_TOUR), (a, PHOTO), (b, PHOTO)]. The result
    // is recomputed only when media changes.
    val orderedMediaItems =
        remember(media) {
            listOf(
                AttachmentCategory.VIRTUAL_TOUR,
                AttachmentCategory.FLOOR_PLAN,
                AttachmentCategory.PHOTO,
                AttachmentCategory.VIDEO,
            ).flatMap { category ->
                media[category]?.map { it to category } ?: emptyList()
            }
        }
    // Items in the same order as orderedMediaItems, so one page index addresses both lists.
    val imageSources =
        remember(orderedMediaItems) {
            orderedMediaItems.map { it.first }
        }

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(250.dp)
                .background(Color.LightGray),
        contentAlignment = Alignment.Center,
    ) {
        // Also true when the map only holds empty lists or categories left out of the ordering.
        if (imageSources.isEmpty()) {
            // Show the "No Image" drawable if there is no media
            Image(
                painter = painterResource(id = R.drawable.floor_plan_no_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The page count is read through a lambda, so the pager follows imageSources. The
            // state only exists while there is at least one page.
            val pagerState = rememberPagerState(pageCount = { imageSources.size })
            Box(
                modifier = Modifier.fillMaxSize().background(white),
                contentAlignment = Alignment.TopStart,
            ) {
                // Each page draws its image first, then any overlay for its category on top inside
                // the same Box.
                HorizontalPager(
                    state = pagerState,
                    userScrollEnabled = true,
                ) { page ->
                    val item = imageSources[page]
                    Box {
                        AsyncImage(
                            model = item.uri,
                            contentDescription = item.caption,
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .clickable {
                                        // Reports this page's own category, so tapping a
                                        // floor-plan image sends FLOOR_PLAN even though no
                                        // category button exists for it.
                                        onMediaClicked.invoke(orderedMediaItems[page].second)
                                    },
                            placeholder = painterResource(id = R.drawable.floor_plan_no_image_large),
                            error = painterResource(id = R.drawable.floor_plan_no_image_large),
                            contentScale = ContentScale.Crop,
                        )
                        // The overlay depends on this page's own category.
                        if (orderedMediaItems[page].second == AttachmentCategory.VIRTUAL_TOUR) {
                            // add Matterport logo if needed
                            if (item.actionKeyTypeID == 36) {
                                // The top-end badge appears only when actionKeyTypeID is 36. Any
                                // other virtual tour still gets the centered play button below.
                                Box(
                                    modifier =
                                        Modifier
                                            .align(Alignment.TopEnd)
                                            .padding(top = 8.dp, end = 8.dp)
                                            .background(transparentBlack, RoundedCornerShape(4.dp))
                                            .border(1.dp, white, RoundedCornerShape(4.dp))
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_matterport_logo),
                                        contentDescription = null,
                                        tint = white,
                                    )
                                }
                            }
                            // Play button for virtual tours. Tapping it does nothing when
                            // actionUrl is null, and a tap that lands on it is handled here rather
                            // than by the image's own click.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_play),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .align(Alignment.Center)
                                        .background(transparentBlack, CircleShape)
                                        .clickable {
                                            item.actionUrl?.let { onMatterportPlayClicked.invoke(it) }
                                        },
                                tint = white,
                            )
                        }
                        // Video pages get the same play button, but it forwards the item's key. A
                        // null key makes the tap a no-op.
                        if (orderedMediaItems[page].second == AttachmentCategory.VIDEO) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_play),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .align(Alignment.Center)
                                        .background(transparentBlack, CircleShape)
                                        .clickable {
                                            item.key?.let { onVideoClicked.invoke(it) }
                                        },
                                tint = white,
                            )
                        }
                    }
                }
            }

            // Buttons come from the map's keys, not from item counts. A category with an empty
            // list still gets a button, and FLOOR_PLAN never gets one. The button order is always
            // virtual tour, photo, video.
            val categories =
                listOf(
                    AttachmentCategory.VIRTUAL_TOUR,
                    AttachmentCategory.PHOTO,
                    AttachmentCategory.VIDEO,
                ).filter { media.containsKey(it) }

            // The button row is skipped when none of the three keys is present, for example when
            // the map holds only floor plans.
            if (categories.isNotEmpty()) {
                // Media Buttons
                Box(
                    modifier =
                        Modifier
                            .padding(end = 8.dp, bottom = 8.dp)
                            .align(Alignment.BottomEnd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 200dp corner radius is larger than the 48dp height, so the row's ends
                    // are fully rounded. The shadow is applied before the border and background.
                    Row(
                        modifier =
                            Modifier
                                .padding(bottom = 8.dp)
                                .shadow(5.dp, ambientColor = Color(0x33000000), spotColor = Color(0x33000000))
                                .border(1.dp, borderDefault, RoundedCornerShape(200.dp))
                                .height(48.dp)
                                .background(Color(0xFFFFFFFF), RoundedCornerShape(200.dp))
                                .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each button reports its fixed category, whichever page is currently
                        // shown.
                        categories.forEach { category ->
                            MediaCategoryButton(category = category, onClick = {
                                onMediaClicked.invoke(
                                    category,
                                )
                            })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a round dark button with a tinted icon for PHOTO, VIDEO or VIRTUAL_TOUR and emits nothing
 * for any other category. The optional modifier is applied to the icon, not to its surrounding
 * circle.
 */
@Composable
private fun MediaCategoryButton(
    category: AttachmentCategory,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Categories without a dedicated icon map to null, which suppresses the whole button below.
    val iconResource =
        when (category) {
            AttachmentCategory.PHOTO -> R.drawable.ic_photos
            AttachmentCategory.VIDEO -> R.drawable.ic_videos
            AttachmentCategory.VIRTUAL_TOUR -> R.drawable.ic_matterport
            else -> null
        }
    // Only a known icon produces any layout, so an unsupported category takes no space in the row.
    iconResource?.let {
        Box(
            modifier =
                Modifier
                    .padding(1.dp)
                    .background(Color(0xFF3C3535), CircleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding comes before clickable, so the tap target is the 24dp inner area of the 32dp
            // icon. The category's enum name doubles as the accessibility description.
            Icon(
                painter = painterResource(id = it),
                contentDescription = category.name,
                modifier =
                    modifier
                        .size(32.dp)
                        .padding(4.dp)
                        .clickable(onClick = onClick)
                        .background(Color(0xFF3C3535), CircleShape),
                tint = Color.White,
            )
        }
    }
}
