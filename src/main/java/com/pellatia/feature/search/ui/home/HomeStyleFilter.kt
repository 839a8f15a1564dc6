/*
 * Draws a fixed list of home styles as a grid of tiles, two to a row, whose look shows whether
 * each style is selected. HomeStyleFilterContent splits the list into pairs, HomeStyleRow gives
 * each pair half the width, and HomeStyleTile draws one tile. No selection state is kept here: the
 * caller passes the selected set and gets the tapped style through the callback, so the caller has
 * to update the set and recompose.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellatia.domain.models.search.HomeStyle
import com.pellatia.sharedcompose.ui.theme.bgPrimaryLight
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.labelLgBold
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * List order sets grid order: these six entries make three rows of two. The "\n" breaks that label
 * onto two lines inside the tile's fixed height.
 */
private val HOME_STYLE_OPTIONS = listOf(
    HomeStyleOption(
        style = HomeStyle.DUPLEX,
        label = "Duplex",
        testTag = "homeStyleDuplexOption",
    ),
    HomeStyleOption(
        style = HomeStyle.NEW_CONSTRUCTION,
        label = "New Construction",
        testTag = "homeStyleNewConstructionOption",
    ),
    HomeStyleOption(
        style = HomeStyle.FEWER_THAN_50_UNITS,
        label = "Fewer than\n50 Units",
        testTag = "homeStyleFewerThan50Option",
    ),
    HomeStyleOption(
        style = HomeStyle.WALK_UP,
        label = "Walk-Up",
        testTag = "homeStyleWalkUpOption",
    ),
    HomeStyleOption(
        style = HomeStyle.BROWNSTONE,
        label = "Brownstone",
        testTag = "homeStyleBrownstoneOption",
    ),
    HomeStyleOption(
        style = HomeStyle.PRE_WAR,
        label = "Pre-War",
        testTag = "homeStylePreWarOption",
    ),
)

@Composable
internal fun HomeStyleFilterContent(
    selectedHomeStyles: Set<HomeStyle>,
    onStyleTileClicked: (HomeStyle) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) gives [Duplex, New Construction], [Fewer than 50 Units, Walk-Up],
        // [Brownstone, Pre-War]. With an odd count, the last row would hold one half-width tile at
        // the start edge.
        HOME_STYLE_OPTIONS.chunked(2).forEach { rowOptions ->
            HomeStyleRow(
                options = rowOptions,
                selectedStyles = selectedHomeStyles,
                onTileClicked = onStyleTileClicked,
            )
        }
    }
}

@Composable
private fun HomeStyleRow(
    options: List<HomeStyleOption>,
    selectedStyles: Set<HomeStyle>,
    onTileClicked: (HomeStyle) -> Unit,
) {
    // maxWidth here is the width left after the Column's 16.dp horizontal padding.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val tileSpacing = 8.dp
        // Two tiles plus one gap fill the row exactly. For example, with maxWidth 360.dp each tile
        // is (360 - 8) / 2 = 176.dp.
        val tileWidth = (maxWidth - tileSpacing) / 2

        Row(
            horizontalArrangement = Arrangement.spacedBy(tileSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            options.forEach { option ->
                val selected = option.style in selectedStyles
                HomeStyleTile(
                    option = option,
                    selected = selected,
                    onClick = { onTileClicked(option.style) },
                    modifier = Modifier.width(tileWidth),
                )
            }
        }
    }
}

@Composable
private fun HomeStyleTile(
    option: HomeStyleOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three colors switch on the same flag, so a tile is either fully selected or fully
    // unselected in style.
    val background = if (selected) bgPrimaryLight else white
    val borderColor = if (selected) borderPrimary else borderDefault
    val textColor = if (selected) textPrimary else black
    val tileCorner = 8.dp

    // clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the rounded corners. The border is drawn with the same shape.
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(RoundedCornerShape(tileCorner))
            .background(background)
            .border(1.dp, borderColor, RoundedCornerShape(tileCorner))
            .clickable(onClick = onClick)
            .testTag(option.testTag)
            .semantics {
                // The label, including its line break, is read out as the tile's description.
                contentDescription = option.label
                // This state text is set in English here and is not taken from resources.
                stateDescription = if (selected) "Selected" else "Not selected"
            },
        contentAlignment = Alignment.Center,
    ) {
        // The theme's labelLgBold style is copied with only the color changed.
        Text(
            text = option.label,
            style = MaterialTheme.typography.labelLgBold.copy(color = textColor),
            textAlign = TextAlign.Center,
        )
    }
}
