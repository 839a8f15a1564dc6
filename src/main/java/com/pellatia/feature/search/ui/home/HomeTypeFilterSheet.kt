/*
 * Draws a home-type filter panel: four selectable tiles in two rows and, optionally, a Clear link
 * and a View Results button. The composables hold no state of their own. The caller passes the
 * current selection as a set and receives clicks through callbacks, so a tile only changes color
 * once the caller sends an updated set. HomeTypeFilterSheetContent splits HOME_TYPE_OPTIONS into
 * rows, HomeTypeRow gives each tile equal width, and HomeTypeTile derives its colors and
 * accessibility text from whether its type is in the set. homeTypePillLabel turns the same set
 * into a short summary label.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.pellatia.domain.models.search.PropertyType
import com.pellatia.feature.search.R
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.BgPrimaryLight
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.BorderDefault
import com.pellatia.sharedcompose.ui.theme.BorderPrimary
import com.pellatia.sharedcompose.ui.theme.TextLink
import com.pellatia.sharedcompose.ui.theme.TextPrimary
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.labelLgBold

// Order matters: the sheet shows the first two in the top row and the rest below.
private val HOME_TYPE_OPTIONS: List<HomeTypeOption> = listOf(
    HomeTypeOption(
        PropertyType.APARTMENT,
        "Apartments",
        R.drawable.ic_type_apartment,
        "homeTypeApartmentsOption",
        "Includes apartments in results",
    ),
    HomeTypeOption(
        PropertyType.CONDO,
        "Condos",
        R.drawable.ic_type_condo,
        "homeTypeCondosOption",
        "Includes condos in results",
    ),
    HomeTypeOption(
        PropertyType.HOUSE,
        "Houses",
        R.drawable.ic_type_house,
        "homeTypeHousesOption",
        "Includes houses in results",
    ),
    HomeTypeOption(
        PropertyType.TOWNHOUSE,
        "Townhomes",
        R.drawable.ic_type_town_house,
        "homeTypeTownhousesOption",
        "Includes townhouses in results",
    ),
)

/**
 * The first row gets take(2) and the second gets drop(2). With the four options, that puts
 * APARTMENT and CONDO on top and HOUSE and TOWNHOUSE below. A fifth option would join the second
 * row and make each tile there narrower.
 */
@Composable
fun HomeTypeFilterSheetContent(
    selectedTypes: Set<PropertyType>,
    resultCount: Int,
    onTypeTileClicked: (PropertyType) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 4 tiles in a 2x2 grid
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // First row: Apartments + Condos
            HomeTypeRow(
                options = HOME_TYPE_OPTIONS.take(2),
                selectedTypes = selectedTypes,
                onTileClicked = onTypeTileClicked,
            )
            // Second row: Houses + Townhomes
            HomeTypeRow(
                options = HOME_TYPE_OPTIONS.drop(2),
                selectedTypes = selectedTypes,
                onTileClicked = onTypeTileClicked,
            )
        }

        // This gap is drawn even when showActions is false, so the panel always ends with 24dp of
        // empty space below the tiles.
        Spacer(Modifier.height(24.dp)) // Spacing between tiles and action row

        // Clear + View Results action row
        if (showActions) {
            // SpaceBetween pushes Clear to the start edge and the button to the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clear only calls onClear; resetting selectedTypes is left to the caller.
                Text(
                    text = "Clear",
                    modifier = Modifier
                        .clickable(onClick = onClear)
                        .testTag("clearHomeTypeFilters")
                        .semantics {
                            contentDescription = "Clear home type filters"
                            stateDescription = "Resets all home type selections"
                        },
                    style = MaterialTheme.typography.buttonDefault.copy(color = TextLink),
                )

                // The button label embeds resultCount through formatResultCount, so the caller
                // must keep resultCount in step with the current selection.
                AptButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .testTag("viewResults")
                        .semantics {
                            contentDescription = "View results"
                            stateDescription = "Applies home type filters and shows matching listings"
                        },
                    text = "View ${formatResultCount(resultCount)} Results",
                    onClick = onViewResults,
                )
            }
        }
    }
}

/**
 * Lays out one row of tiles. Each tile is marked selected when its type is in selectedTypes, and a
 * click reports that tile's PropertyType.
 */
@Composable
private fun HomeTypeRow(
    options: List<HomeTypeOption>,
    selectedTypes: Set<PropertyType>,
    onTileClicked: (PropertyType) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each tile has weight(1f), so tiles in a row share the width left after the 8dp gaps
        // equally. Two tiles each get half of (width − 8dp).
        options.forEach { option ->
            HomeTypeTile(
                option = option,
                selected = selectedTypes.contains(option.type),
                onClick = { onTileClicked(option.type) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Draws a fixed-height tile with an icon over a label and a rounded 8dp outline. The whole tile is
 * the click target.
 */
@Composable
private fun HomeTypeTile(
    option: HomeTypeOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Visually, selection is shown only through these colors; the tile's size and content stay the same
    // either way.
    val backgroundColor = if (selected) BgPrimaryLight else White
    val borderColor = if (selected) BorderPrimary else BorderDefault
    val contentColor = if (selected) TextPrimary else Black
    // This uses the same color pair as contentColor, but it is a separate value so the label color
    // and the icon tint can be set independently.
    val labelColor = if (selected) TextPrimary else Black

    // The modifier order matters here. clip comes before background and clickable, so the fill and
    // the ripple stay inside the rounded corners. The border is drawn with the same shape, so it
    // follows that outline.
    Column(
        modifier = modifier
            .height(88.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .testTag(option.testTag)
            .semantics {
                contentDescription = option.label
                // For a selected condo tile this reads "Selected, Includes condos in results".
                // When unselected, the prefix becomes "Not selected, ".
                stateDescription = (if (selected) "Selected, " else "Not selected, ") + option.hint
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's description is null because the tile's own semantics already announce the
        // label. Without this, screen readers could announce the tile twice.
        Icon(
            painter = painterResource(id = option.iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = contentColor,
        )

        Spacer(Modifier.height(6.dp))

        Text(
            text = option.label,
            style = MaterialTheme.typography.labelLgBold.copy(color = labelColor),
        )
    }
}

/**
 * Builds a label from the number of selected types. Because the input is a Set, each type counts
 * once: {APARTMENT, HOUSE} gives "Home 2".
 */
fun homeTypePillLabel(selectedTypes: Set<PropertyType>): String? =
    if (selectedTypes.isEmpty()) {
        // An empty selection returns null rather than "Home 0".
        null
    } else {
        "Home ${selectedTypes.size}"
    }
