/*
 * Shows a title above a list of price rows, one PriceItemRow per entry, and draws nothing when the
 * list is empty. The outer column puts bottomTitlePadding between the title and the row block. The
 * inner column puts interSectionPadding between rows, and that same value sizes the trailing
 * spacer.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.TextDefaultLight
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold

@Composable
fun TitledPriceItems(
    title: String,
    titleStyle: TextStyle =
        MaterialTheme.typography.bodyRegularBold.copy(
            color = TextDefaultLight
        ),
    bottomTitlePadding: Dp = 8.dp,
    interSectionPadding: Dp = 4.dp,
    priceItems: List<PriceItemData>
) {
    // An empty list returns before the Column, so callers never get a heading with no rows under
    // it.
    if (priceItems.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.spacedBy(bottomTitlePadding),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = titleStyle
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(interSectionPadding),
            horizontalAlignment = Alignment.Start
        ) {
            priceItems.forEach {
                PriceItemRow(it)
            }
        }

        // The outer spacedBy gap plus this spacer leaves 8 + 4 = 12dp below the last row with the
        // defaults.
        Spacer(modifier = Modifier.height(interSectionPadding))
    }
}
