/*
 * Renders the location block of a listing's detailed profile as one Compose column: a divider and
 * title, the address as a tappable link, a fixed map with a pin, optional walk score cards and a
 * collapsible neighborhood overview. The main composable keeps only one local flag, for expanding
 * the overview. Taps go back out either through the caller's callbacks or through a dialog
 * fragment shown on the passed FragmentManager. Walk score data becomes cards through an extension
 * that drops negative scores, caps them at 100 and title-cases their descriptions. The marker icon
 * is a vector drawable drawn into a bitmap and remembered, so that drawing is not repeated on
 * every recomposition.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.locations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.component.WalkScoreCardData
import com.pellatia.mobile.android.feature.listingdetail.ui.component.WalkScoreSection
import com.pellatia.mobile.android.feature.listingdetail.ui.component.WalkScoreSectionData
import com.pellatia.mobile.android.feature.listingprofile.fragments.POIMapDialogFragment
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer
import com.pellatia.shared.models.walkscore.ApiListingWalkScoreResponse
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.grey800
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import java.util.Locale

/**
 * Each nullable input hides only its own part. A null location drops the map, a null walk score
 * response drops the cards, and articles with no usable Overview drop the neighborhood text. The
 * title and the address link are always drawn, and a null address shows as empty text. height is
 * the map height in dp.
 */
@Composable
fun LocationSection(
    address: String?,
    location: LatLng?,
    height: Int,
    neighborhoodArticles: NeighborhoodArticleContainer?,
    listingWalkScoreResponse: ApiListingWalkScoreResponse?,
    fragmentManager: FragmentManager,
    openPOIScreen: () -> Unit = {},
    onWalkScoreProviderLogoClick: (String) -> Unit = {},
    onWalkScoreInfoIconClick: () -> Unit = {},
) {
    // Only the learn-more link toggles this flag. It is remembered, not saved, so a configuration
    // change collapses the overview back to three lines.
    val expanded = remember { mutableStateOf(false) }
    val locationVector = R.drawable.ic_bottom_nav_map
    val locationTitle = R.string.bottom_nav_map
    val hapticFeedback: HapticFeedback = LocalHapticFeedback.current

    val latLongInMap = location
    val addressInString = address
    CoStarTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LocationTitle()
            SubtitleWithIcon(
                stringResource(locationTitle),
                painterResource(locationVector),
                Modifier.padding(start = 16.dp, top = 20.dp, bottom = 20.dp)
            )
            TextWithLink(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                message = addressInString ?: "",
                linkTextColor = grey800,
                onClick = {
                    address?.let {
                        // The address is passed as the dialog's first argument and an empty string
                        // as the second, and the dialog is shown with an empty tag.
                        val dialogFragment = POIMapDialogFragment.newInstance(it.toString(), "")
                        dialogFragment.show(fragmentManager, "")
                    }
                }
            )
            // Everything in this block, including the remembered camera and icon, composes only
            // while a location exists. Inside it, `it` is the LatLng used for both the camera and
            // the marker.
            latLongInMap?.let {
                val context = LocalContext.current
                // rememberSaveable with the library's Saver keeps the camera across configuration
                // changes. It has no keys, so the initializer runs only once and a later change of
                // location does not recenter the map at zoom 12.
                val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
                    CameraPositionState().apply {
                        position = CameraPosition.fromLatLngZoom(it, 12f)
                    }
                }

                val poiLocationPinIconMediumSquare =
                    remember { bitmapDescriptorFromVector(context, R.drawable.icon_pin_select) }

                // All gestures and the toolbar are turned off, so the map stays a fixed preview.
                // Its only interaction is a tap, which is forwarded to openPOIScreen.
                val mapUiSettings = MapUiSettings(
                    zoomControlsEnabled = false,
                    zoomGesturesEnabled = false,
                    tiltGesturesEnabled = false,
                    scrollGesturesEnabled = false,
                    mapToolbarEnabled = false,
                    rotationGesturesEnabled = false,
                )

                GoogleMap(
                    modifier = Modifier
                        .padding(16.dp)
                        .height(height.dp),
                    cameraPositionState = cameraPositionState,
                    uiSettings = mapUiSettings,
                    onMapClick = {
                        openPOIScreen()
                    }
                ) {
                    Marker(
                        state = MarkerState(position = it),
                        icon = poiLocationPinIconMediumSquare,
                    )
                }
            }
            //add walkscore
            val walkScoreModifier = Modifier.padding(vertical = 16.dp)

            // The whole walk score section is skipped without a response. If every score is
            // negative or missing, it is still drawn, but with an empty card list.
            listingWalkScoreResponse?.let {
                WalkScoreSection(
                    modifier = walkScoreModifier,
                    lazyRowPadding = androidx.compose.foundation.layout.PaddingValues(
                        horizontal = 16.dp
                    ),
                    data = it.toWalkScoreSectionData(),
                    onProviderLogoClick = onWalkScoreProviderLogoClick,
                    onInfoIconClick = onWalkScoreInfoIconClick
                )
            }
            //overview
            neighborhoodArticles?.articles?.firstOrNull {
                // This picks the first article whose sectionName is exactly "Overview" and whose
                // content is non-null and non-empty. Content made only of whitespace still passes
                // this test.
                it.sectionName == "Overview" &&
                    (!it.content.isNullOrEmpty() || !it.content.isNullOrBlank())
            }?.let { dataArticle ->
                val neighborhood = R.string.details_lbl_neighborhood
                // This local shadows the map icon id declared above, so the subtitle uses the
                // neighborhood icon.
                val locationVector = R.drawable.icon_neighborhood
                SubtitleWithIcon(
                    stringResource(neighborhood),
                    painterResource(locationVector),
                    Modifier.padding(start = 16.dp, top = 15.dp, bottom = 4.dp)
                )
                // The article content is HTML, and fromHtml turns it into plain text. That text is
                // cut to three lines with an ellipsis until the flag is set, and after that it has
                // no line limit.
                Text(
                    text = Html.fromHtml(dataArticle.content, Html.FROM_HTML_MODE_LEGACY).toString(),
                    modifier = Modifier.padding(16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 3,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp,
                    ),
                )
                // The toggle link appears only when a city name is present. Without one, the
                // overview can never expand past three lines. The message is the learn-more
                // string, a space, then the city. Each tap flips the flag and plays a long-press
                // haptic.
                if (!neighborhoodArticles.city.isNullOrEmpty()) {
                    TextWithLink(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                        message = stringResource(R.string.details_learn_more) + " " + neighborhoodArticles.city,
                        onClick = {
                            expanded.value = !expanded.value
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LocationTitle() {
    // The title string comes from the app-wide context held on the application class, not from
    // LocalContext.
    val context = ApartmentsApp.context
    DefaultDivider(Modifier.padding(16.dp))
    TitleText(
        context.getString(R.string.add_listing_label_location),
        Modifier.padding(start = 16.dp, end = 16.dp),
        fontSize = font24sp,
    )
}

/**
 * Sets the drawable's bounds to its intrinsic size and draws it into an ARGB_8888 bitmap of
 * exactly that size. Returns null when ContextCompat finds no drawable for the id.
 */
private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
    return ContextCompat.getDrawable(context, vectorResId)?.run {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/**
 * Trims the text, lowercases it in the default locale, splits it on runs of whitespace and rejoins
 * the words with single spaces, uppercasing only each word's first character. For example, "  VERY
 * walkable " becomes "Very Walkable". Null or blank input gives "".
 */
private fun toTitleCaseWords(value: String?): String {
    if (value.isNullOrBlank()) return ""
    return value.trim().lowercase(Locale.getDefault()).split(Regex("\\s+")).joinToString(" ") { word ->
        word.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        }
    }
}

/**
 * This is composable because it resolves string resources. Cards are built in a fixed order: walk,
 * transit, car, bike. Each score is converted with toInt, and a card is added only when that score
 * is non-null and not negative.
 */
@Composable
private fun ApiListingWalkScoreResponse.toWalkScoreSectionData(): WalkScoreSectionData {
    val title = stringResource(R.string.getting_around_section_title)
    val items = buildList {
        walkScore?.toInt()?.takeIf { it >= 0 }?.let {
            add(buildWalkScoreCard(stringResource(R.string.walkability_category), it, walkLongDesc))
        }
        transitScore?.toInt()?.takeIf { it >= 0 }?.let {
            add(buildWalkScoreCard(stringResource(R.string.transit_category), it, transitLongDesc))
        }
        carFriendlyScore?.toInt()?.takeIf { it >= 0 }?.let {
            add(buildWalkScoreCard(stringResource(R.string.drivability_category), it, carFriendlyLongDesc))
        }
        bikeScore?.toInt()?.takeIf { it >= 0 }?.let {
            add(buildWalkScoreCard(stringResource(R.string.bikeability_category), it, bikeLongDesc))
        }
    }
    // The provider address is a fixed value here and is not taken from the response.
    return WalkScoreSectionData(
        title = title,
        providerUrl = "https://locallogic.co/",
        cards = items
    )
}

/**
 * Scores are clamped to the 0..100 range, so 130 shows as 100 against a maxScore of 100. The long
 * description becomes the card's category in title case, and a missing description gives an empty
 * category.
 */
private fun buildWalkScoreCard(
    title: String,
    score: Int,
    subtitle: String?,
): WalkScoreCardData {
    return WalkScoreCardData(
        category = toTitleCaseWords(subtitle),
        title = title,
        score = score.coerceIn(0, 100),
        maxScore = 100
    )
}
