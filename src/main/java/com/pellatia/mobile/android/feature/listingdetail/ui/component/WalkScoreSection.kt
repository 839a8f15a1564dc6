package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R

/**
 * Three cards whose values 92, 78 and 85 each pair with 100. Both trailing callbacks do nothing,
 * so taps here have no effect.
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
 * A single card with the low value 25. Its first label differs from the walk_score_preview label
 * it is paired with.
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
 * Renders one card alone with the same data as the first card in the three-card section.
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
