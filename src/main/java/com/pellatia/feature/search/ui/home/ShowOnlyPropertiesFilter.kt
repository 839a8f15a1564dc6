/*
 * Renders a grid of toggleable filter tiles, two per row, one tile for each show-only property
 * option. ShowOnlyPropertiesFilterContent splits the fixed option list into pairs and passes each
 * pair to ShowOnlyRow. ShowOnlyRow sizes the tiles from the available width and draws each one
 * with ShowOnlyTile. Selection state is not kept here: the caller passes in the selected set and
 * receives the toggled property through onOptionToggled, so tiles change look only when the caller
 * supplies a new set.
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
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bgPrimaryLight
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.labelLgBold
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Pairs each property with its display label and the test tag used to find its tile in UI tests;
 * newlines in the label set where the tile text wraps.
 */
private data class ShowOnlyOption(
    val type: SearchContract.ShowOnlyProperty,
    val label: String,
    val testTag: String,
)

/**
 * The order of this list fixes the grid layout: four entries chunked in twos give two full rows,
 * and the first row holds rent-by-owner and rooms-for-rent.
 */
private val SHOW_ONLY_OPTIONS = listOf(
    ShowOnlyOption(
        SearchContract.ShowOnlyProperty.FOR_RENT_BY_OWNER,
        "That are for Rent\nby Owner",
        "showOnlyRentByOwner",
    ),
    ShowOnlyOption(
        SearchContract.ShowOnlyProperty.WITH_ROOMS_FOR_RENT,
        "With Rooms\nfor Rent",
        "showOnlyRoomsForRent",
    ),
    ShowOnlyOption(
        SearchContract.ShowOnlyProperty.ACCEPTING_ONLINE_APPLICATIONS,
        "Accepting Online\nApplications",
        "showOnlyOnlineApps",
    ),
    ShowOnlyOption(
        SearchContract.ShowOnlyProperty.WITH_MOVE_IN_SPECIALS,
        "With Move-In\nSpecials",
        "showOnlyMoveInSpecials",
    ),
)

@Composable
internal fun ShowOnlyPropertiesFilterContent(
    selectedOptions: Set<SearchContract.ShowOnlyProperty>,
    onOptionToggled: (SearchContract.ShowOnlyProperty) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) yields lists of two, plus a final list of one if the option count is odd; for
        // example, five options would give rows of 2, 2 and 1.
        SHOW_ONLY_OPTIONS.chunked(2).forEach { rowOptions ->
            ShowOnlyRow(
                options = rowOptions,
                selectedOptions = selectedOptions,
                onOptionToggled = onOptionToggled,
            )
        }
    }
}

@Composable
private fun ShowOnlyRow(
    options: List<ShowOnlyOption>,
    selectedOptions: Set<SearchContract.ShowOnlyProperty>,
    onOptionToggled: (SearchContract.ShowOnlyProperty) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // This is the same gap the Row uses in spacedBy, so two tiles plus one gap fill maxWidth
        // exactly; with a width of 328dp, each tile is 160dp.
        val tileSpacing = 8.dp
        // Two tiles per row share the width left after the gap
        val tileWidth = (maxWidth - tileSpacing) / 2
        Row(
            horizontalArrangement = Arrangement.spacedBy(tileSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            options.forEach { option ->
                val isSelected = option.type in selectedOptions
                ShowOnlyTile(
                    option = option,
                    selected = isSelected,
                    modifier = Modifier.width(tileWidth),
                    onClick = { onOptionToggled(option.type) },
                )
            }
            // A single tile in the last row is followed by an empty box of tile width, so that row
            // takes up the same space as a full row.
            if (options.size == 1) {
                Box(
                    modifier = Modifier.width(tileWidth),
                )
            }
        }
    }
}

@Composable
private fun ShowOnlyTile(
    option: ShowOnlyOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selected tiles change background, border and text colour together; unselected tiles use
    // white, the default border and black.
    val background = when (selected) {
        true -> bgPrimaryLight
        else -> white
    }
    val border = when (selected) {
        true -> borderPrimary
        else -> borderDefault
    }
    val textColor = when (selected) {
        true -> textPrimary
        else -> black
    }
    // clip comes before background so the fill follows the rounded corners, and the border uses
    // the same shape so the outline and the fill line up.
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(width = 1.dp, color = border, shape = RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .testTag(option.testTag)
            .semantics {
                // Newlines become spaces so accessibility services read the label as one phrase,
                // for example "With Rooms for Rent".
                contentDescription = option.label.replace("\n", " ")
                // Gives screen readers the toggle state, which the tile otherwise shows only
                // through colour.
                stateDescription = if (selected) "Selected" else "Not selected"
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = option.label,
            style = MaterialTheme.typography.labelLgBold.copy(color = textColor),
            textAlign = TextAlign.Center,
        )
    }
}
