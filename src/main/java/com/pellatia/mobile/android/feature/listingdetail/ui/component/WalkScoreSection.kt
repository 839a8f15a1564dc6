/*
 * Renders the getting-around block: a title, a horizontal row of score cards, and a line crediting
 * the score provider with a tappable logo and info icon. WalkScoreSection takes a
 * WalkScoreSectionData and draws one GetAroundScoreCardItem per WalkScoreCardData. The two taps go
 * to the caller's callbacks, and the logo passes providerUrl. Fixed English content descriptions
 * and test tags are set on the heading, the credit row, the info icon and each card. Previews and
 * internal lambda values build sample data, partly from string resources.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.bodySm
import com.pellatia.sharedcompose.ui.theme.bodySmBold
import com.pellatia.sharedcompose.ui.theme.headlineXL
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.titleLg
import com.pellatia.sharedcompose.ui.theme.white

import java.util.Locale

/**
 * lazyRowPadding becomes the content padding of the card row. Its start and end values also inset
 * the title and credit line, so those line up with the first card.
 */
@Composable
fun WalkScoreSection(
    modifier: Modifier = Modifier,
    lazyRowPadding: PaddingValues = PaddingValues(0.dp),
    data: WalkScoreSectionData,
    onProviderLogoClick: (url: String) -> Unit,
    onInfoIconClick: () -> Unit,
) {
    // With no cards nothing is drawn at all, not even the title or the credit line.
    if (data.cards.isEmpty()) return
    val layoutDirection = LocalLayoutDirection.current

    // Only the start and end values are taken, resolved for the current layout direction. For
    // example, PaddingValues(horizontal = 16.dp) gives 16dp on both sides; any top or bottom value
    // stays with the row alone.
    val sectionHeaderModifier =
        Modifier.padding(
            start = lazyRowPadding.calculateStartPadding(layoutDirection),
            end = lazyRowPadding.calculateEndPadding(layoutDirection),
        )

    Column(modifier = modifier) {
        // The visible title comes from data, while the semantics add a fixed tag and an English
        // description. mergeDescendants = false keeps this node from merging its children.
        Text(
            text = data.title,
            style = MaterialTheme.typography.titleLg.copy(fontSize = 18.sp),
            modifier =
                sectionHeaderModifier.semantics(mergeDescendants = false) {
                    testTag = "gettingAroundHeading"
                    contentDescription = "Getting around"
                },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Content padding insets the first and last cards while still letting the cards scroll
        // across the padded area.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = lazyRowPadding,
        ) {
            // One card per entry in list order, with no key, so items are tracked by position.
            items(data.cards) { card ->
                GetAroundScoreCardItem(card = card)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxWidth comes before the padding, so the row spans the full width and its content
        // starts at the same inset as the title.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(sectionHeaderModifier)
                    .semantics(mergeDescendants = false) {
                        testTag = "scoresProvidedByLocalLogic"
                        contentDescription = "Scores provided by Local Logic"
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.getting_around_scores_provided_by),
                style = MaterialTheme.typography.bodySmBold,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Tapping the logo passes providerUrl to the caller. The logo is fixed at 16dp tall,
            // and its width follows the drawable's proportions.
            Image(
                painter = painterResource(R.drawable.logo_local_logic),
                contentDescription = stringResource(R.string.getting_around_logo_content_desc),
                modifier =
                    Modifier
                        .height(16.dp)
                        .clickable { onProviderLogoClick(data.providerUrl) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Tint Unspecified keeps the drawable's own colors. The semantics after clickable give
            // the tap target a fixed tag and an English description.
            Icon(
                painter = painterResource(R.drawable.ic_local_logic_info),
                contentDescription = stringResource(R.string.getting_around_info_icon_content_desc),
                modifier =
                    Modifier
                        .size(16.dp)
                        .clickable { onInfoIconClick() }
                        .semantics(mergeDescendants = false) {
                            testTag = "localLogicInfo"
                            contentDescription = "About Local Logic scores"
                        },
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Three cards with category codes WALK, TRANSIT and BIKE, inset 16dp on each side.
 */
@Preview(showBackground = true)
@Composable
private fun WalkScoreSectionPreview() {
    MaterialTheme {
        WalkScoreSection(
            data =
                WalkScoreSectionData(
                    cards =
                        listOf(
                            WalkScoreCardData(
                                category = "WALK",
                                score = 88,
                                maxScore = 100,
                                title = "Walk Score",
                                description = "You can comfortably get to everything you need on foot.",
                            ),
                            WalkScoreCardData(
                                category = "TRANSIT",
                                score = 67,
                                maxScore = 100,
                                title = "Transit Score",
                                description = "You can reach a few places by public transit.",
                            ),
                            WalkScoreCardData(
                                category = "BIKE",
                                score = 45,
                                maxScore = 100,
                                title = "Bike Score",
                                description = "Some biking options available nearby.",
                            ),
                        ),
                    title = "Getting around",
                    providerUrl =
                        "https://provider.example/resources/" +
                            "sample/public/scores.html",
                    description = "Live Local Sell Model.",
                ),
            lazyRowPadding = PaddingValues(horizontal = 16.dp),
            onProviderLogoClick = {},
            onInfoIconClick = {},
        )
    }
}

/**
 * The section with a single card, to see the row and credit line with one item.
 */
@Preview(showBackground = true)
@Composable
private fun WalkScoreSectionSingleCardPreview() {
    MaterialTheme {
        WalkScoreSection(
            data =
                WalkScoreSectionData(
                    cards =
                        listOf(
                            WalkScoreCardData(
                                category = "WALK",
                                score = 88,
                                maxScore = 100,
                                title = "Walk Score",
                                description = "You can comfortably get to everything you need on foot.",
                            ),
                        ),
                    title = "Getting around",
                    providerUrl =
                        "https://provider.example/resources/" +
                            "sample/public/scores.html",
                    description = "Live Local Sell Model.",
                ),
            lazyRowPadding = PaddingValues(horizontal = 16.dp),
            onProviderLogoClick = {},
            onInfoIconClick = {},
        )
    }
}

/**
 * One card on its own, outside the section.
 */
@Preview(showBackground = true)
@Composable
private fun GetAroundScoreCardItemPreview() {
    MaterialTheme {
        GetAroundScoreCardItem(
            card =
                WalkScoreCardData(
                    category = "WALK",
                    score = 88,
                    maxScore = 100,
                    title = "Walk Score",
                    description = "You can comfortably get to everything you need on foot.",
                ),
        )
    }
}

/**
 * A 240dp-wide card with a 1dp border, rounded 4dp corners and no elevation. It shows the title on
 * one line, the category under it, then the score beside its maximum.
 */
@Composable
private fun GetAroundScoreCardItem(
    card: WalkScoreCardData,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier =
            modifier
                .width(240.dp)
                .semantics(mergeDescendants = false) {
                    // The tags come from category: "WALK" gives the tag walkScoreCard and the
                    // description "WALK score". Locale.ROOT keeps the case change independent of
                    // the device locale.
                    testTag = "${card.category.lowercase(Locale.ROOT)}ScoreCard"
                    contentDescription = "${card.category.uppercase(Locale.ROOT)} score"
                },
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
        border = BorderStroke(1.dp, borderDefault),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Kept to one line with an ellipsis, so a long title never wraps inside the fixed
            // 240dp width.
            Text(
                text = card.title,
                style =
                    MaterialTheme.typography.titleLg.copy(
                        fontSize = 18.sp,
                        color = textDefaultLight,
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = card.category,
                style = MaterialTheme.typography.bodySm,
            )
            // Bottom alignment puts the small "/ max" text on the same baseline area as the large
            // score, and its 4dp bottom padding lifts it slightly; e.g. 88 next to "/ 100".
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = card.score.toString(),
                    style =
                        MaterialTheme.typography.headlineXL.copy(
                            color = textDefaultLight,
                        ),
                )
                Text(
                    text = "/ ${card.maxScore}",
                    style = MaterialTheme.typography.bodySm,
                    modifier = Modifier.padding(bottom = 4.dp),
                )
            }
        }
    }
}

/**
 * Arguments are positional: the section data gets title, providerUrl and cards in that order, and
 * each card gets category, title, score and maxScore. So the label from the first string resource
 * goes into category and the score name into title.
 */
internal val walkScoreSectionLambda1: @Composable () -> Unit = {
    WalkScoreSection(
        Modifier.padding(vertical = 16.dp),
        PaddingValues(horizontal = 16.dp),
        WalkScoreSectionData(
            "Getting Around",
            "https://www.walkscore.com/",
            listOf(
                WalkScoreCardData(
                    stringResource(R.string.walkers_paradise_preview),
                    stringResource(R.string.walk_score_preview),
                    92,
                    100,
                ),
                WalkScoreCardData(
                    stringResource(R.string.very_bikeable_preview),
                    stringResource(R.string.bike_score_preview),
                    78,
                    100,
                ),
                WalkScoreCardData(
                    stringResource(R.string.excellent_transit_preview),
                    stringResource(R.string.transit_score_preview),
                    85,
                    100,
                ),
            ),
        ),
        { _ -> },
        {},
    )
}

/**
 * The same section with a single card scoring 25 of 100, using the same positional mapping.
 */
internal val walkScoreSectionLambda2: @Composable () -> Unit = {
    WalkScoreSection(
        Modifier.padding(vertical = 16.dp),
        PaddingValues(horizontal = 16.dp),
        WalkScoreSectionData(
            "Getting Around",
            "https://www.walkscore.com/",
            listOf(
                WalkScoreCardData(
                    stringResource(R.string.exceptional_public_transit_preview),
                    stringResource(R.string.walk_score_preview),
                    25,
                    100,
                ),
            ),
        ),
        { _ -> },
        {},
    )
}

/**
 * A single card drawn on its own, its label in category and score name in title.
 */
internal val walkScoreSectionLambda3: @Composable () -> Unit = {
    GetAroundScoreCardItem(
        WalkScoreCardData(
            stringResource(R.string.walkers_paradise_preview),
            stringResource(R.string.walk_score_preview),
            92,
            100,
        ),
    )
}

/**
 * The "Getting Around" section: a title, the provider's page, one card per score and an optional
 * line about the scores.
 */
data class WalkScoreSectionData(
    val title: String,
    val providerUrl: String,
    val cards: List<WalkScoreCardData>,
    val description: String? = null,
)

/**
 * One score card: [category] is the label under the [title] (for example "Walker's Paradise"),
 * [score] out of [maxScore], with an optional longer [description].
 */
data class WalkScoreCardData(
    val category: String,
    val title: String,
    val score: Int,
    val maxScore: Int,
    val description: String? = null,
)
