/*
 * Builds a scrollable sheet that lists units under sticky group headers so the user can pick one.
 * UnitSelectionSheet walks the grouped map in its iteration order. For each key it emits a
 * BedroomHeader, then a UnitItemRow for each unit in that group. Taps go out through
 * onUnitSelected, and the sheet keeps no selection state of its own, so the highlight moves only
 * when the caller passes a new selectedUnitId back in. Each row chooses a price string and builds
 * a detail line of model, area and availability. formatDateSafe turns MM/dd/yy dates into a short
 * month-day form and leaves any other text as it is.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import com.pellatia.sharedcompose.ui.theme.headerH4
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.formatAreaDisplay
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.theme.bgDefaultHover
import com.pellatia.sharedcompose.ui.theme.bgLight
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.green600
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A row is highlighted when its unitKey equals selectedUnitId, so duplicate keys highlight every
 * matching row. An empty map renders only the title item.
 */
@Composable
fun UnitSelectionSheet(
    groupedUnits: Map<String, List<UnitDetails>>,
    selectedUnitId: String?,
    onUnitSelected: (UnitDetails) -> Unit,
    showNavigationArrow: Boolean = true
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Leading item: the centred sheet title. Its top and bottom padding differ (11dp and 15dp),
        // so keep both values when restyling.
        item {
            Text(text = stringResource(R.string.select_a_unit_text),
                style = MaterialTheme.typography.headerH4,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp, bottom = 15.dp)
            )
        }

        // One sticky header per bedroom group, followed by its units
        groupedUnits.forEach { (bedroomGroup, units) ->

            stickyHeader {
                BedroomHeader(title = bedroomGroup)
            }

            // contentType is null for every item. The index is used only to leave out the divider
            // after a group's last unit, so that group ends against the next header's top divider
            // instead of showing a double line.
            itemsIndexed(
                items = units,
                contentType = { _, _ -> null }
            ) { index, unit ->
                UnitItemRow(
                    unit = unit,
                    selected = unit.unitKey == selectedUnitId,
                    showNavigationArrow = showNavigationArrow,
                    onClick = { onUnitSelected(unit) }
                )

                // Divider between units, but NOT after the last one in the group
                if (index != units.lastIndex) {
                    HorizontalDivider(thickness = 1.dp, color = borderDefault)
                }
            }
        }
    }
}

/**
 * Draws the group title in upper case on a light band between two 1dp dividers. Because it is used
 * as a sticky header, both dividers stay pinned with the title while its units scroll under it.
 */
@Composable
private fun BedroomHeader(title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = borderDefault
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(bgLight)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = title.uppercase(),
                style = MaterialTheme.typography.bodyRegularBold
            )
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = borderDefault
        )
    }
}

@Composable
private fun UnitItemRow(
    unit: UnitDetails,
    selected: Boolean,
    showNavigationArrow: Boolean,
    onClick: () -> Unit
) {
    // Only the row matching selectedUnitId gets bgDefaultHover; every other row is white.
    val bg = if (selected) bgDefaultHover else white
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        color = bg
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The price falls back in order: priceRange, but only when allInPrice is
            // TOTAL_MONTHLY_PRICE and priceRange has text; then rentRange if it has text;
            // otherwise the call-for-rent string. For example, a TOTAL_MONTHLY_PRICE unit with an
            // empty priceRange and rentRange "1200" shows the rent range.
            val priceString =
                if ((unit.allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE) && !unit.priceRange.isNullOrEmpty()) {
                    unit.priceRange
                } else if (!unit.rentRange.isNullOrEmpty()) {
                    unit.rentRange
                } else {
                    stringResource(R.string.call_for_rent_text)
                }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A null unitNumber renders as an empty line instead of removing the line, so rows
                // keep the same layout.
                Text(
                    text = unit.unitNumber ?: "",
                    style = MaterialTheme.typography.bodyLargeBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Whichever string was chosen, including the call-for-rent text, always passes
                // through PriceRange.parse(...).format() before it is shown.
                Text(
                    text = PriceRange.parse(priceString).format(),
                    style = MaterialTheme.typography.bodyLargeBold.copy(
                        lineHeight = 20.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Availability text with no digit at all is wrapped in the
                // available_units_available template. Text with any digit is passed through
                // unchanged, so a value like 03/07/25 stays parseable by formatDateSafe. Null
                // stays null because the comparison with false fails. An empty string has no
                // digit, so it is also wrapped.
                val formattedDate = if (unit.availabilityText?.any { it.isDigit() } == false) {
                    stringResource(R.string.available_units_available, unit.availabilityText.toString())
                } else {
                    unit.availabilityText
                }

                // Null or empty entries are dropped, so positions shift. If modelName is missing,
                // the date moves to index 1 and no longer gets the wider weight meant for index 2.
                val detailsList = listOf(
                    unit.modelName,
                    unit.area?.formatAreaDisplay(),
                    formattedDate?.formatDateSafe()
                ).filterNot { it.isNullOrEmpty() }

                // The whole detail line is skipped when all three values are null or empty,
                // leaving just the unit number and price.
                if (detailsList.isNotEmpty()) {
                    // The 0.7 alpha dims everything in this line, separators included.
                    Row(
                        modifier = Modifier.alpha(0.7f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val defaultTextStyle = MaterialTheme.typography.bodyLargeBold.copy(
                            color = textDefaultLight,
                            lineHeight = 20.sp,
                        )
                        // Whatever lands at index 2 gets weight 0.4, and that is the date only
                        // when all three details are present. Because fill is false, each text may
                        // be narrower than its share, so the weights cap widths rather than
                        // stretch them.
                        detailsList.forEachIndexed { index, text ->
                            // Weight shares the row width among the details
                            Text(
                                text = text.orEmpty(),
                                style = defaultTextStyle,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.weight(if (index == 2) 0.4f else 0.3f, fill = false)
                            )
                            // Separators go only between entries, never after the last one.
                            if (index < detailsList.lastIndex) {
                                Text(
                                    text = " | ",
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    style = MaterialTheme.typography.bodyRegularNormal.copy(
                                        color = borderDefault,
                                        fontSize = 16.sp,
                                        letterSpacing = 0.16.sp,
                                        lineHeight = 20.sp
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            // The chevron's contentDescription is null, so accessibility services skip it and the
            // row is announced by its text alone.
            if (showNavigationArrow) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    tint = green600
                )
            }
        }
    }
}

/**
 * Reformats an MM/dd/yy date as an abbreviated month plus a two-digit day in the device locale.
 * For example, 03/07/25 parses to 2025-03-07 and shows as "Mar 07" in an English locale. Any
 * failure returns the input unchanged. This covers single-digit parts such as 3/7/25, which the
 * two-letter MM and dd fields reject, and template-wrapped availability text.
 */
private fun String.formatDateSafe(): String {
    return try {
        // The two-letter yy field reads years against a 2000 base, so 25 becomes 2025 and 99
        // becomes 2099.
        val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yy")
        val outputFormatter = DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault())
        val date = LocalDate.parse(this, inputFormatter)
        date.format(outputFormatter)
    } catch (e: Throwable) {
        this
    }
}
