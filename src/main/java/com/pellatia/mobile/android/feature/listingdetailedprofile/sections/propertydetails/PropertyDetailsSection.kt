/*
 * Renders the top of a listing's detail page: an address block with share and favorite icons, and
 * a bold title. ShowPropertyDetails keeps its own heart state, seeded from isFavorite and
 * re-synced whenever it changes. A tap flips that state, reports the new value to onHeartClick,
 * then passes the listing fields to MainActivityViewModel.handleNotificationAlarm. While isLoading
 * is true, one shimmer shows on the address column and on each icon; its bounds follow the outer
 * Box's position in the window. ShowPropertyTitleSection shows the title, hands it to onCopyTitle
 * on long press, and shimmers while showProgress is true.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.sharedcompose.ui.theme.primary
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.unclippedBoundsInWindow

@Composable
@Preview(showBackground = true)
fun ShowPropertyDetails(
    listingId: String? = "",
    title: String? = "Title",
    address1: String? = "Address1",
    address2: String? = "Address2",
    subtitle: String? = "",
    showShare: Boolean = false,
    isFavorite: Boolean = false,
    isLoading: Boolean = false,
    onHeartClick: (String?, Boolean) -> Unit = { _, _ -> },
    onShareClick: () -> Unit = {},
    onAddressClick: () -> Unit = {},
) {
    // Seeded from isFavorite and reset to it only when that flag changes (just below), so a tap's
    // flip survives recompositions.
    val internalHeartState = remember { mutableStateOf(isFavorite) }

    val internalShareState = remember { mutableStateOf(false) }

    // Start to keep external and internal state for heart icon synchronized between each other
    // When external isFavorite changes tapping heart icon acts in a right way
    LaunchedEffect(isFavorite) { internalHeartState.value = isFavorite }

    // End to keep external and internal state for heart icon synchronized between each other

    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Custom)

    // The Box places the address column at the top start and centres the icon row vertically at
    // the end, both within the same padded full width.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .onGloballyPositioned {
                // With ShimmerBounds.Custom the shimmer has no area until updateBounds is called;
                // feeding it the Box's unclipped window bounds lets every shimmering child share
                // one sweep across the section.
                shimmer.updateBounds(it.unclippedBoundsInWindow())
            },
    ) {
        // The whole column is a single tap target for onAddressClick; run returns the modifier
        // unchanged when not loading, so the shimmer is only added while isLoading is true.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .wrapContentHeight()
                .clickable { onAddressClick() }
                .run { if (isLoading) shimmer(shimmer) else this }
        ) {
            // A null address line is shown as a single space, and each line is cut to one line so
            // the block stays two lines tall.
            Text(
                text = address1 ?: " ",
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                    lineHeight = 21.sp,
                )
            )
            Text(
                text = address2 ?: " ",
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                    lineHeight = 21.sp,
                )
            )
        }
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The share icon is only composed when showShare is true; otherwise the heart is the
            // only icon in the row.
            if (showShare) {
                // The fixed 30dp box gives each icon the same slot, and FillHeight scales the
                // drawable to the height set on the image.
                Box(contentAlignment = Alignment.Center, modifier = Modifier.size(30.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = null,
                        modifier = Modifier
                            .height(25.dp)
                            .clickable {
                                // Each tap sets this flag to true, so onShareClick runs on every
                                // tap.
                                internalShareState.value = true
                                if (internalShareState.value) {
                                    onShareClick()
                                }
                            }
                            .run { if (isLoading) shimmer(shimmer) else this },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(primary)
                    )
                }
            }
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(30.dp)) {
                // The drawable follows the internal state, not isFavorite, so the icon changes on
                // the tap itself before the parent sends a new flag.
                Image(
                    painter = painterResource(
                        id = if (internalHeartState.value) R.drawable.ic_heart_filled else R.drawable.ic_favorite_outline
                    ),
                    modifier = Modifier
                        .height(30.dp)
                        .clickable {
                            // The flip happens first so onHeartClick receives the new value: with
                            // the outline shown (false), a tap sets true, passes true and draws
                            // the filled heart.
                            internalHeartState.value = !internalHeartState.value
                            onHeartClick(listingId, internalHeartState.value)
                            // A null listingId becomes an empty key and null text fields become a
                            // single space; subtitle is passed through as given, null included.
                            MainActivityViewModel.handleNotificationAlarm(
                                context = ApartmentsApp.appContext,
                                listingKey = listingId ?: "",
                                title = title ?: " ",
                                address1 = address1 ?: " ",
                                address2 = address2 ?: " ",
                                mainImageUrl = subtitle
                            )
                        }
                        .run { if (isLoading) shimmer(shimmer) else this },
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(primary),
                )
            }
        }
    }
}

/**
 * The listing's name as the page title. A long press hands the title to [onCopyTitle].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowPropertyTitleSection(
    title: String,
    showProgress: Boolean = false,
    onCopyTitle: (String) -> Unit = {},
) {
    // combinedClickable needs an onClick, so it is left empty and only the long press acts; this
    // shimmer uses the library's default bounds rather than a custom shimmer.
    Text(
        text = title,
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth()
            .combinedClickable(onClick = {}, onLongClick = { onCopyTitle(title) })
            .run { if (showProgress) shimmer() else this },
        style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold),
    )
}
