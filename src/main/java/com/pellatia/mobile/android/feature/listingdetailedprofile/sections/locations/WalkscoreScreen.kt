/*
 * Shows a listing's walk, transit and bike scores as a row of bordered cards that scrolls
 * sideways, with one card for each score above zero. Each card shows a description and the numeric
 * score on one line, then an "out of 100" caption labelled with the score's name, then a longer
 * paragraph. The paragraph comes from the three private band functions at the bottom, which pick a
 * string resource by the score's range. The only state is the row's scroll position; everything
 * else is read from the ListingWalkScore passed in on each composition.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.locations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.walkscore.ListingWalkScore
import com.pellatia.sharedcompose.ui.components.LabelledCellWithValue
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.font14sp
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * cellWidth is a dp count that sets every card's width. The default 280 gives 280.dp cards, so two
 * or three cards usually run past a phone screen and need the row's horizontal scroll.
 */
@Composable
fun WalkScoreScreen(
    walkScores: ListingWalkScore,
    cellWidth: Int = 280
) {
    // spacedBy(0.dp) adds no gap between cards; the visible gaps come from each card's 16.dp end
    // padding plus the leading spacer. rememberScrollState keeps the scroll offset across
    // recompositions. Alignment.Top lines up the top edges of cards whose paragraphs differ in
    // height.
    Row(
        modifier = Modifier
            .padding(top = 10.dp, bottom = 10.dp)
            .wrapContentHeight()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Leading inset, so the first card does not touch the screen edge when the row is scrolled
        // to the start.
        Spacer(Modifier.width(16.dp))

        // A score of zero or below hides the whole card, so a listing whose three scores are all 0
        // shows only this spacer.
        if (walkScores.walkScore > 0) {
            // Padding comes before width here, so the 16.dp end gap lies outside the 280.dp box.
            // The border is drawn after both, so it wraps only the card body.
            Column(
                Modifier
                    .padding(end = 16.dp)
                    .width(cellWidth.dp)
                    .wrapContentHeight()
                    .border(BorderStroke(1.dp, defaultDividerColor), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween, together with the weighted description, gives the description the
                // leftover width and pushes the score to the right edge.
                Row(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 5.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) with maxLines = 1 keeps a long description to one line, so it
                    // cannot push the score off the card.
                    Text(
                        text = walkScores.walkingDescription.toString(),
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                    )
                    // The score uses the larger h4 style and takes only the width of its digits,
                    // so a score such as 87 needs two glyphs of room.
                    Text(
                        text = walkScores.walkScore.toString(),
                        maxLines = 1,
                        style = MaterialTheme.typography.h4
                    )
                }
                // All three cards share the out_of_100 caption string; only the label differs.
                LabelledCellWithValue(
                    value = stringResource(id = R.string.out_of_100),
                    label = "WalkScore®",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    ),
                    paddingStart = 12.dp,
                    paddingEnd = 12.dp,
                )
                if (walkScores.walkScore.toString().isNotEmpty()) {
                    // The paragraph is chosen by band: a walk score of 60 falls in 50..69 and
                    // shows the 50-to-70 text. maxLines = 30 caps the height of very long
                    // translations.
                    Text(
                        text = getWalkScoreText(walkScore = walkScores),
                        modifier = Modifier
                            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                        color = textDefaultLight,
                        fontSize = font14sp,
                        maxLines = 30,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )
                    // Leaves space below the paragraph so it does not sit on the bottom border.
                    Spacer(Modifier.height(5.dp))
                }
            }
        }

        // Same layout as the walk card, but driven by transitScore, transitDescription and the
        // transit band text.
        if (walkScores.transitScore > 0) {
            // Width comes before the end padding here. The card's whole footprint is therefore
            // 280.dp, the bordered box is 264.dp wide, and the 16.dp gap is counted inside the
            // 280.dp.
            Column(
                Modifier
                    .width(cellWidth.dp)
                    .padding(end = 16.dp)
                    .wrapContentHeight()
                    .border(BorderStroke(1.dp, defaultDividerColor), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 5.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = walkScores.transitDescription.toString(),
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                    )
                    Text(
                        text = walkScores.transitScore.toString(),
                        maxLines = 1,
                        style = MaterialTheme.typography.h4
                    )
                }
                // The label is a string literal, not a resource, so it shows the same text in
                // every locale.
                LabelledCellWithValue(
                    value = stringResource(id = R.string.out_of_100),
                    label = "TransitScore®",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    ),
                    paddingStart = 12.dp,
                    paddingEnd = 12.dp,
                )
                if (walkScores.transitScore.toString().isNotEmpty()) {
                    // A transit score of 92 falls in 90..100 and shows the 90-plus paragraph.
                    Text(
                        text = getTransitScoreText(walkScore = walkScores),
                        modifier = Modifier.padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        ),
                        fontSize = font14sp,
                        maxLines = 30,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )
                    Spacer(Modifier.height(5.dp))
                }
            }
        }

        // The bike card uses the walk card's modifier order, so it takes a 280.dp bordered box
        // plus a 16.dp gap outside the border.
        if (walkScores.bikeScore > 0) {
            Column(
                Modifier
                    .padding(end = 16.dp)
                    .width(cellWidth.dp)
                    .wrapContentHeight()
                    .border(BorderStroke(1.dp, defaultDividerColor), RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The start padding is 12.dp here, against 10.dp on the other two header rows, so
                // the bike header sits 2.dp further in.
                Row(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 5.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = walkScores.bikeDescription.toString(),
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                    )
                    Text(
                        text = walkScores.bikeScore.toString(),
                        maxLines = 1,
                        style = MaterialTheme.typography.h4
                    )
                }
                LabelledCellWithValue(
                    value = stringResource(id = R.string.out_of_100),
                    label = "BikeScore®",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    ),
                    paddingStart = 12.dp,
                    paddingEnd = 12.dp,
                )
                if (walkScores.bikeScore.toString().isNotEmpty()) {
                    // A bike score of 45 falls in 0..49 and shows the lowest band's paragraph.
                    Text(
                        text = getBikeScoreText(walkScore = walkScores),
                        modifier = Modifier.padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 12.dp,
                            bottom = 8.dp
                        ),
                        fontSize = font14sp,
                        maxLines = 30,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )
                    Spacer(Modifier.height(5.dp))
                }
            }
        }
    }
}

/**
 * Maps bikeScore to one of four paragraph strings using the inclusive ranges 0..49, 50..69, 70..89
 * and 90..100. The card renders only for scores above zero, so from this screen the else branch is
 * reached only by scores above 100, which get the lowest band's text; 105, for example, shows the
 * 0-to-50 paragraph. Strings are read through the context held by ApartmentsApp, not through the
 * composition's resources.
 */
@Composable
private fun getBikeScoreText(walkScore: ListingWalkScore): String {
    val context = ApartmentsApp.context
    val bikeScore = walkScore.bikeScore

    // The bounds are inclusive, so 69 stays in the 50..69 band and 70 starts the next one.
    return when (bikeScore) {
        in 0..49 -> {
            context.getString(R.string.listing_profile_bike_0_to_less_than_50)
        }

        in 50..69 -> {
            context.getString(R.string.listing_profile_bike_50_to_less_than_70)
        }

        in 70..89 -> {
            context.getString(R.string.listing_profile_bike_70_to_less_than_90)
        }

        in 90..100 -> {
            context.getString(R.string.listing_profile_bike_90_plus)
        }

        else -> context.getString(R.string.listing_profile_bike_0_to_less_than_50)
    }
}

/**
 * The same four-band lookup as the bike text, applied to transitScore. Scores above 100 also fall
 * back to the 0-to-50 paragraph.
 */
@Composable
private fun getTransitScoreText(walkScore: ListingWalkScore): String {
    val context = ApartmentsApp.context
    val transitScore = walkScore.transitScore

    return when (transitScore) {
        in 0..49 -> {
            context.getString(R.string.listing_profile_transit_0_to_less_than_50)
        }

        in 50..69 -> {
            context.getString(R.string.listing_profile_transit_50_to_less_than_70)
        }

        in 70..89 -> {
            context.getString(R.string.listing_profile_transit_70_to_less_than_90)
        }

        in 90..100 -> {
            context.getString(R.string.listing_profile_transit_90_plus)
        }

        else -> context.getString(R.string.listing_profile_transit_0_to_less_than_50)
    }
}

/**
 * Walk score uses five bands, splitting the bottom range into 0..24 and 25..49. So 24 shows the
 * 0-to-25 text and 25 shows the 25-to-50 text. Scores above 100 reach the else branch and get the
 * 0-to-25 paragraph.
 */
@Composable
private fun getWalkScoreText(walkScore: ListingWalkScore): String {
    val context = ApartmentsApp.context
    val walkScoreVal = walkScore.walkScore

    // Band edges line up with the resource names: each band's upper bound is one less than the
    // "less than" number in its string's name, e.g. 89 for
    // listing_profile_walkscore_70_to_less_than_90.
    return when (walkScoreVal) {
        in 0..24 -> {
            context.getString(R.string.listing_profile_walkscore_0_to_less_than_25)
        }

        in 25..49 -> {
            context.getString(R.string.listing_profile_walkscore_25_to_less_than_50)
        }

        in 50..69 -> {
            context.getString(R.string.listing_profile_walkscore_50_to_less_than_70)
        }

        in 70..89 -> {
            context.getString(R.string.listing_profile_walkscore_70_to_less_than_90)
        }

        in 90..100 -> {
            context.getString(R.string.listing_profile_walkscore_90_plus)
        }

        else -> context.getString(R.string.listing_profile_walkscore_0_to_less_than_25)
    }
}
