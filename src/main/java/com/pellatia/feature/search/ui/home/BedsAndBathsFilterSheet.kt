/*
 * Renders the beds and baths filter sheet for search, and builds the short text for its filter
 * chip. The sheet is stateless. The caller passes in the selected bed values and the minimum bath
 * count, and each tile tap goes back out through a callback. The caller then decides how the tap
 * changes the selection and recomposes with the new state. Bed values are bedroom counts in which
 * 0 is studio and 4 means four or more. BedTilesRow merges the tiles between two selected values
 * into one block, bath tiles pick a single minimum, and bedsAndBathsPillLabel turns the same
 * selection into text such as "1 - 3 Beds & 2+ Baths".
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.bgPrimaryLight
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.labelLgBold
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Bed values are bedroom counts: 0 is shown as "Studio" and 4 as "4+", and the pill label reads 4
 * as four or more.
 */
const val BED_STUDIO = 0
const val BED_4_PLUS = 4

/**
 * Must stay in ascending order, because BedTilesRow finds the end of a merged range by index and
 * expects it at or after the start tile's index.
 */
private val BED_OPTIONS = listOf(BED_STUDIO, 1, 2, 3, BED_4_PLUS)
private val BATH_OPTIONS = listOf(1, 2, 3)

/**
 * Used both in Arrangement.spacedBy and in the tile width arithmetic, so the computed tile widths
 * plus gaps add up exactly to the row width.
 */
private const val TILE_GAP_DP = 8

/**
 * The same text serves as the visible tile label and as its accessibility content description.
 */
internal fun bedTileLabel(value: Int): String = when (value) {
    BED_STUDIO -> "Studio"
    BED_4_PLUS -> "4+"
    else -> value.toString()
}

/**
 * Returns the pill label for the beds & baths filter chip, or null if no filter is active.
 */
internal fun bedsAndBathsPillLabel(
    selectedBedOptions: Set<Int>,
    selectedMinBaths: Int?,
): String? {
    val rangeMin = selectedBedOptions.sorted().firstOrNull()
    val rangeMax = selectedBedOptions.sorted().lastOrNull()
    // Only the smallest and largest selected values count; values in between are ignored.
    // Examples: {0} gives "Studio"; {0, 2} gives "Max 2 Beds"; {0, 4} also takes the studio branch
    // and gives "Max 4 Beds"; {2, 4} gives "2+ Beds" and {4} gives "4+ Beds"; {1} gives "1 Bed";
    // {1, 2, 3} gives "1 - 3 Beds". The studio check must come before the 4+ check for {0, 4} to
    // read this way.
    val bedsPart = when {
        rangeMin == null -> null
        rangeMin == BED_STUDIO && rangeMax == BED_STUDIO -> "Studio"
        rangeMin == BED_STUDIO -> "Max $rangeMax ${if (rangeMax == 1) "Bed" else "Beds"}"
        rangeMax == BED_4_PLUS -> "${rangeMin}+ ${if (rangeMin == 1) "Bed" else "Beds"}"
        rangeMin == rangeMax -> "$rangeMin ${if (rangeMin == 1) "Bed" else "Beds"}"
        else -> "$rangeMin - $rangeMax ${if ((rangeMax ?: 0) > 1) "Beds" else "Bed"}"
    }
    val bathsPart = selectedMinBaths?.let { "$it+ Baths" }
    // When only one part is set, the other is filled with its bare word, so the chip always names
    // both filters: beds {2} alone gives "2 Beds & Baths", and min baths 3 alone gives "Beds & 3+
    // Baths".
    return when {
        bedsPart == null && bathsPart == null -> null
        bedsPart != null && bathsPart == null -> "$bedsPart & Baths"
        bedsPart == null && bathsPart != null -> "Beds & $bathsPart"
        else -> "$bedsPart & $bathsPart"
    }
}

/**
 * Row of bed tiles; when exactly two tiles are selected, the tiles from the lower to the upper
 * selection are drawn as one merged, highlighted block.
 */
@Composable
private fun BedTilesRow(
    bedOptions: List<Int>,
    selectedBedOptions: Set<Int>,
    onBedTileClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Merging applies only when exactly two values are selected. With one value, or three or more,
    // every tile is drawn by itself and highlighted if its value is in the set.
    val rangeMin = if (selectedBedOptions.size == 2) selectedBedOptions.minOrNull() else null
    val rangeMax = if (selectedBedOptions.size == 2) selectedBedOptions.maxOrNull() else null

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Example: a 360dp row with five options and 8dp gaps gives (360 - 4 * 8) / 5 = 65.6dp per
        // tile.
        val tileWidth = (maxWidth - TILE_GAP_DP.dp * (bedOptions.size - 1)) / bedOptions.size

        Row(horizontalArrangement = Arrangement.spacedBy(TILE_GAP_DP.dp)) {
            // A while loop is used so the index can jump past all tiles drawn inside a merged
            // block.
            var i = 0
            while (i < bedOptions.size) {
                val option = bedOptions[i]
                val isRangeStart = rangeMin != null && rangeMax != null && option == rangeMin

                if (isRangeStart) {
                    val rangeEndIdx = bedOptions.indexOf(rangeMax)
                    val spannedCount = rangeEndIdx - i + 1
                    // The block is as wide as the tiles it replaces plus their inner gaps, so the
                    // tiles after it stay aligned. With 65.6dp tiles and selection {1, 3}, it
                    // spans indices 1 to 3: 3 * 65.6 + 2 * 8 = 212.8dp.
                    val spannedWidth = tileWidth * spannedCount + TILE_GAP_DP.dp * (spannedCount - 1)

                    // The block carries one shared background and border, and the inner tiles have
                    // none, so the whole range reads as one highlighted shape.
                    Box(
                        modifier = Modifier
                            .width(spannedWidth)
                            .height(40.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(bgPrimaryLight)
                            .border(1.dp, borderPrimary, RoundedCornerShape(6.dp)),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.spacedBy(TILE_GAP_DP.dp),
                        ) {
                            for (j in i..rangeEndIdx) {
                                val tileOption = bedOptions[j]
                                // weight(1f) with the same gap splits the 212.8dp block back into
                                // 65.6dp tiles. Each inner tile keeps its own click target and the
                                // same test tag it has when drawn alone, so a tap inside the range
                                // reports that single value.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .clickable { onBedTileClicked(tileOption) }
                                        .testTag("bedTile_$tileOption")
                                        .semantics { contentDescription = bedTileLabel(tileOption) },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        text = bedTileLabel(tileOption),
                                        style = MaterialTheme.typography.labelLgBold.copy(
                                            color = textPrimary,
                                        ),
                                    )
                                }
                            }
                        }
                    }

                    // Moves past every tile already drawn inside the merged block.
                    i = rangeEndIdx + 1
                } else {
                    FilterTile(
                        label = bedTileLabel(option),
                        selected = option in selectedBedOptions,
                        onClick = { onBedTileClicked(option) },
                        modifier = Modifier.width(tileWidth),
                        tag = "bedTile_$option",
                    )
                    i++
                }
            }
        }
    }
}

/**
 * Body of the beds and baths sheet. The selection, the result count and what Clear and View
 * results do all come from the caller; this composable only renders and forwards taps. Passing
 * showActions as false hides the Clear / View results row, so the same tiles can be shown without
 * that footer.
 */
@Composable
fun BedsAndBathsFilterSheetContent(
    selectedBedOptions: Set<Int>,
    selectedMinBaths: Int?,
    resultCount: Int,
    onBedTileClicked: (Int) -> Unit,
    onBathTileClicked: (Int) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = "Beds",
                modifier = Modifier.testTag("bedsSectionLabel"),
                color = black,
                style = MaterialTheme.typography.bodyRegularBold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Select two tiles for min/max range",
                style = MaterialTheme.typography.bodyRegular,
            )
            Spacer(modifier = Modifier.height(12.dp))

            BedTilesRow(
                bedOptions = BED_OPTIONS,
                selectedBedOptions = selectedBedOptions,
                onBedTileClicked = onBedTileClicked,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = "Baths",
                modifier = Modifier.testTag("bathsSectionLabel"),
                color = black,
                style = MaterialTheme.typography.bodyRegularBold,
            )
            Spacer(modifier = Modifier.height(12.dp))
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Same width rule as the bed row, spread over the three bath options.
                val tileWidth = (maxWidth - TILE_GAP_DP.dp * (BATH_OPTIONS.size - 1)) / BATH_OPTIONS.size
                Row(horizontalArrangement = Arrangement.spacedBy(TILE_GAP_DP.dp)) {
                    // Single choice: a tile is highlighted only when its value equals
                    // selectedMinBaths, and null highlights none. Tile n stands for at least n
                    // baths, as its "n+" label shows.
                    BATH_OPTIONS.forEach { minBath ->
                        FilterTile(
                            label = "$minBath+",
                            selected = selectedMinBaths == minBath,
                            onClick = { onBathTileClicked(minBath) },
                            modifier = Modifier.width(tileWidth),
                            tag = "bathTile_$minBath",
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        if (showActions) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Clear",
                    modifier = Modifier
                        .clickable(onClick = onClear)
                        .testTag("clearBedsAndBathsFilter")
                        .semantics { contentDescription = "Clear beds and baths filters" },
                    style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                )
                val resultLabel = "View ${formatResultCount(resultCount)} Results"
                AptButton(
                    imageVector = null,
                    text = resultLabel,
                    modifier = Modifier
                        .wrapContentWidth()
                        .testTag("viewBedsAndBathsResults")
                        .semantics { contentDescription = "View results" },
                    onClick = onViewResults,
                )
            }
        }
    }
}

/**
 * One unmerged tile. When selected, its background and border switch to the primary colors; tag
 * becomes the test tag, and label doubles as the content description.
 */
@Composable
private fun FilterTile(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: String = "",
) {
    Box(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(if (selected) bgPrimaryLight else white)
            .border(
                width = 1.dp,
                color = if (selected) borderPrimary else borderDefault,
                shape = RoundedCornerShape(6.dp),
            )
            .clickable(onClick = onClick)
            .testTag(tag)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLgBold.copy(color = textPrimary),
        )
    }
}
