/*
 * Renders a listing's transportation section as a title followed by one subsection per transit
 * group, with each group's stops shown as bordered cards in a horizontal scroll.
 * ShowTransportationSection filters the groups and passes each one to TransportationSubsection.
 * That function formats every stop through getFormattedDistanceTime, which picks a drive-style or
 * walk-style line by comparing the parsed distance with MIN_DRIVE_DISTANCE. The walk time is
 * estimated with calculateWalkTime when the stop has no walk time of its own.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.transportation

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.ListingTransit
import com.pellatia.shared.models.listing.TransitStop
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.SubcomposeRow
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.grey800

@Composable
fun ShowTransportationSection(
    list: List<ListingTransit>? = null,
    walkLabel: String,
    driveLabel: String,
    awayLabel: String,
    minsLabel: String
) {
    // The whole section is themed here, so its children pick up this theme's typography and
    // colours.
    CoStarTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DefaultDivider()

            Spacer(modifier = Modifier.size(24.dp))

            TitleText(
                title = stringResource(R.string.details_lbl_transportation),
                modifier = Modifier.padding(start = 16.dp)
            )

            // A null list renders only the divider and title.
            list?.forEach {
                // A group is skipped when it has no stops or when its type is not one of 1, 2 or
                // 3, the only types getTransitIconResId maps to an icon.
                if (!it.stops.isNullOrEmpty() && (it.transitStopType == 2 || it.transitStopType == 1 || it.transitStopType == 3)) {
                    Spacer(modifier = Modifier.size(24.dp))

                    TransportationSubsection(
                        transitStopType = it.transitStopType,
                        subtitle = it.name,
                        stops = it.stops,
                        walkLabel = walkLabel,
                        driveLabel = driveLabel,
                        awayLabel = awayLabel,
                        minsLabel = minsLabel
                    )
                }
            }
        }
    }
}

/**
 * Distances at or above this value, in whatever unit the distance string's first number uses, get
 * the drive-style text, and smaller ones get the walk-style text.
 */
private const val MIN_DRIVE_DISTANCE = 1.1f

@Composable
fun TransportationSubsection(
    subtitle: String,
    stops: List<TransitStop>,
    transitStopType: Int,
    walkLabel: String,
    driveLabel: String,
    awayLabel: String,
    minsLabel: String
) {
    val startPadding = 16.dp
    val rowItemWidth = 280.dp
    val intextPadding = 12.dp
    val boxRadius = 5.dp

    // Null for any type other than 1, 2 or 3; the subtitle is then left out, but the stop cards
    // still render.
    val transitIconId = getTransitIconResId(transitStopType)

    transitIconId?.let {
        SubtitleWithIcon(
            text = subtitle,
            painter = painterResource(id = transitIconId),
            modifier = Modifier.padding(start = startPadding))
    }

    Spacer(modifier = Modifier.size(24.dp))

    SubcomposeRow(
        modifier = Modifier.horizontalScroll(rememberScrollState())
    ) {
        // This leading spacer matches the subtitle's start padding, so the first card lines up
        // with it while still scrolling to the edge.
        Spacer(modifier = Modifier.width(startPadding))
        stops.forEach { stop ->

            val formattedTimeString = remember(stop, walkLabel, driveLabel, awayLabel, minsLabel) {
                stop.getFormattedDistanceTime(
                    walkLabel = walkLabel,
                    driveLabel = driveLabel,
                    awayLabel = awayLabel,
                    minsLabel = minsLabel
                )
            }

            // Cards have a fixed width, so long names wrap inside the card rather than widening
            // the row.
            Column(
                modifier = Modifier
                    .width(rowItemWidth)
                    .border(1.dp, defaultDividerColor, RoundedCornerShape(boxRadius))
                    .padding(intextPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stop.name,
                    style = MaterialTheme.typography.body2.copy(
                        color = grey800,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp
                    )
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = formattedTimeString,
                    style = MaterialTheme.typography.body2.copy(
                        color = black,
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    )
                )
            }

            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun PreviewTransportationSubsection() {
    // Mirrors the subsection layout with fixed sample stops and literal labels, and calls
    // getFormattedDistanceTime directly without remember.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubtitleWithIcon(
            text = stringResource(id = R.string.transit_or_subway),
            painter = painterResource(id = R.drawable.ic_bus))

        Spacer(modifier = Modifier.size(24.dp))

        SubcomposeRow(
            modifier = Modifier.horizontalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            listOf(
                TransitStop(
                    "First Stop",
                    "0.8 miles",
                    null,
                    null
                ),
                TransitStop(
                    "Second Stop",
                    "2.2 miles",
                    null,
                    null
                ),
                TransitStop(
                    "Third Stop",
                    "2.7 miles",
                    "1 hour 2 mins",
                    "2 mins"
                )
            ).forEach { stop ->
                Column(
                    modifier = Modifier
                        .width(280.dp)
                        .border(1.dp, defaultDividerColor, RoundedCornerShape(5.dp))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stop.name,
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800,
                            fontWeight = FontWeight.Bold,
                            fontSize = 21.sp
                        )
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Text(
                        text = stop.getFormattedDistanceTime(
                            walkLabel = "walk",
                            driveLabel = "drive",
                            awayLabel = "away",
                            minsLabel = "min"
                        ),
                        style = MaterialTheme.typography.body2.copy(
                            color = black,
                            fontWeight = FontWeight.Light,
                            fontSize = 21.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}

//calculate the walking time in minutes based on distance, at 2.4 minutes per 0.1 mile
fun calculateWalkTime(
    distance: Float
): Float = (distance / 0.1f) * 2.4f

/**
 * Maps the stop type to an icon: 2 is an airplane, 1 a bus and 3 a train.
 */
private fun getTransitIconResId(transitStopType: Int) = when(transitStopType) {
    2 -> R.drawable.ic_airplane
    1 -> R.drawable.ic_bus
    3 -> R.drawable.ic_train
    else -> null
}

fun TransitStop.getFormattedDistanceTime(walkLabel: String, driveLabel: String, awayLabel: String, minsLabel: String): String {
    val fullDistanceString = distance
    // Only the first space-separated token is parsed, so "0.8 miles" gives 0.8. A null or
    // unparseable distance gives 0, which always leads to the walk branch.
    val distance = fullDistanceString?.split(" ")?.firstOrNull()?.toFloatOrNull() ?: 0f

    // Example: for "2.7 miles" with drive time "1 hour 2 mins", this returns "1 hour 2 mins
    // drive/2.7 miles away". For "2.2 miles" with no drive time, it returns "2.2 miles away".
    if (distance >= MIN_DRIVE_DISTANCE) {
        val driveInfo = driveTime?.let {
            "$it $driveLabel/"
        } ?: ""
        return "$driveInfo$fullDistanceString $awayLabel"
    } else {
        // A given walk time is used as is, without minsLabel. Otherwise "0.8 miles" gives 8 tenths
        // × 2.4 ≈ 19.2, printed as a Float with its decimals and followed by minsLabel.
        val calculatedWalkTime = walkTime ?: "${calculateWalkTime(distance)} $minsLabel"
        // Empty when the distance string is null, so only the walk part is shown.
        val distanceInfo = fullDistanceString?.let { "/$it $awayLabel" } ?: ""
        return "$calculatedWalkTime $walkLabel$distanceInfo"
    }
}

// Placeholder transit stop cards
internal val placeholderTransitStopCards: @Composable () -> Unit = {
    repeat(5) {
        // Five fixed sample cards with the same border and text styles as real stop cards, but
        // with 8dp padding and no fixed width.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = defaultDividerColor,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(all = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Murfreesboro Subway",
                style = MaterialTheme.typography.body2
                    .copy(
                        color = grey800,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp
                    )
            )

            Spacer(modifier = Modifier.size(4.dp))

            Text(
                text = "2 min walk / 0.2 mi away",
                style = MaterialTheme.typography.body2
                    .copy(
                        color = black,
                        lineHeight = 21.sp
                    )
            )
        }

        // This trailing spacer repeats after every card, as in the real rows.
        Spacer(modifier = Modifier.size(16.dp))
    }
}
