/*
 * Renders one table row for a lease term: a centered month-count cell, a one-dp vertical divider,
 * then a centered rent cell. The term is captured at construction and drawn when the instance is
 * invoked as a composable, so a row can be built once and rendered later. Both cells share weight
 * 1f, so they split the width evenly.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.unit.LeaseTermData
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.components.TableCell
import com.pellatia.sharedcompose.ui.theme.borderDefault

internal class LeaseTermRow(
    private val term: LeaseTermData?
) {
    /**
     * As an invoke operator, callers render the row with LeaseTermRow(term)().
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null term or null leaseTerm falls back to 0, so the plural form is picked for a
            // count of 0 and 0 fills the format argument.
            val months = term?.leaseTerm ?: 0
            TableCell(
                text = pluralStringResource(
                    id = R.plurals.pricing_details_num_of_month_text,
                    count = months,
                    months
                ),
                textAlign = TextAlign.Center,
                weight = 1f,
                style = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            // The row's IntrinsicSize.Min height lets fillMaxHeight stretch this divider to the
            // taller cell instead of the full available height.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = borderDefault
            )
            // The result is null when either the term or its rent is null. Otherwise the rent is
            // turned into a Double and formatted as a single price, using "USD" when the term has
            // no currency.
            val formattedPrice = term?.let { leaseTerm ->
                leaseTerm.rent?.let {
                    PriceRange.Single(value = it.toDouble())
                        .format(currencyCode = leaseTerm.currency ?: "USD")
                }
            }
            TableCell(
                text = formattedPrice,
                textAlign = TextAlign.Center,
                weight = 1f,
                style = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
