/*
 * Draws a header with the result count, then a lazily built column with one placard per pin. Each
 * placard keeps its own index into the same pin list, so it can show a different result than the
 * one it was created for. Taps and buttons open whichever result is shown. The remembered index is
 * keyed on the pin id and the list, so a new result list puts every card back on its own entry.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.pellatia.feature.search.ui.models.SearchMapPinUiModel
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.gray600

/**
 * Results as a list of placards. Each placard pages through the results with its previous and next
 * arrows (wrapping at the ends), and its Email and Call buttons, like a tap on the card, open the
 * listing, where the property is contacted.
 */
@Composable
fun SearchResultListView(
    pins: List<SearchMapPinUiModel>,
    resultCount: Int,
    onOpenDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The header uses resultCount as given, and nothing here checks it against the size of
        // pins.
        Text(
            text = "${formatResultCount(resultCount)} Results",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodyRegularBold,
        )
        HorizontalDivider(color = borderDefault)
        LazyColumn(modifier = Modifier.fillMaxSize().testTag("searchResultList")) {
            // Pin ids serve as item keys, so each must be unique in the list. The key also keeps a
            // placard's remembered index with its pin when items move.
            items(pins, key = { it.id }) { pin ->
                SearchResultPlacard(
                    pin = pin,
                    pins = pins,
                    onOpenDetail = onOpenDetail,
                )
            }
        }
    }
}

@Composable
private fun SearchResultPlacard(
    pin: SearchMapPinUiModel,
    pins: List<SearchMapPinUiModel>,
    onOpenDetail: (String) -> Unit,
) {
    // The arrows move this card through the result list, starting at its own entry.
    var shownIndex by remember(pin.id, pins) { mutableIntStateOf(pins.indexOf(pin).coerceAtLeast(0)) }
    // getOrElse falls back to the card's own pin if the index does not fit pins, so shown is never
    // left without a value.
    val shown = pins.getOrElse(shownIndex) { pin }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onOpenDetail(shown.id) }
            .padding(16.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .background(if (shown.isAvailable) Color(0xFF546E7A) else Color(0xFFB0BEC5)),
        ) {
            Text(
                text = shown.priceDisplay,
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp),
                style = MaterialTheme.typography.bodyRegularBold,
            )
            Row(
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Previous wraps from the first entry to the last: with 3 pins, index 0 goes to 2,
                // and with 1 pin both arrows stay at 0.
                IconButton(onClick = { shownIndex = if (shownIndex > 0) shownIndex - 1 else pins.lastIndex }) {
                    SearchResultListPreviousIcon()
                }
                // Next wraps the other way: with 3 pins, index 2 goes to 0.
                IconButton(onClick = { shownIndex = if (shownIndex < pins.lastIndex) shownIndex + 1 else 0 }) {
                    SearchResultListNextIcon()
                }
            }
        }
        Text(
            text = shown.name,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyRegularBold.copy(color = black),
        )
        Text(text = shown.address, style = MaterialTheme.typography.bodyRegularNormal.copy(color = gray600))
        // Zero counts are left out and the rest are joined with a bar, so beds 2, baths 0 and sqft
        // 850 read "2 Beds | 850 Sq Ft". The outer check drops the line when all three are zero.
        if (shown.beds > 0 || shown.baths > 0 || shown.sqft > 0) {
            Text(
                text = listOfNotNull(
                    shown.beds.takeIf { it > 0 }?.let { "$it Beds" },
                    shown.baths.takeIf { it > 0 }?.let { "$it Baths" },
                    shown.sqft.takeIf { it > 0 }?.let { "$it Sq Ft" },
                ).joinToString(" | "),
                style = MaterialTheme.typography.bodyRegularNormal,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(
                onClick = { onOpenDetail(shown.id) },
                border = BorderStroke(1.dp, Color(0xFF2E7D32)),
                modifier = Modifier.weight(1f),
                content = { SearchResultListEmailText() },
            )
            Button(
                onClick = { onOpenDetail(shown.id) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32)),
                modifier = Modifier.weight(1f),
                content = { SearchResultListCallText() },
            )
        }
    }
    // The divider sits outside the padded column, so it runs the full item width and follows each
    // placard within the same lazy item.
    HorizontalDivider(color = borderDefault)
}
