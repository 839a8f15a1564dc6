/*
 * Lays out the all-in price sheet as one padded column. A header row holds the title on the left
 * and a close icon that calls onClose. Below it come the bold price, then a description only when
 * hasText is true, then at most two label and value rows for base rent and fees. PriceRow draws
 * each of these pairs at the two edges of the row. No value is formatted here; each string is
 * shown exactly as passed.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.headerH5

/**
 * The all-in price tooltip of a search result: the total monthly price and, where known, its base
 * rent and required monthly fees.
 */
@Composable
fun AllInPriceBottomSheet(
    priceRange: String?,
    rentRange: String?,
    feesRange: String?,
    hasText: Boolean?,
    onClose: () -> Unit,
) {
    // The column fills the width with 16dp padding, and its children sit 8dp apart.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = stringResource(R.string.all_in_price_filter_total_monthly_price),
                style = MaterialTheme.typography.headerH5,
            )
            // With no content description, screen readers skip the icon; the whole image is the
            // tap target that calls onClose.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close_svg_black),
                contentDescription = null,
                modifier = Modifier.clickable { onClose() },
            )
        }
        // A null price shows as empty text, and the line is still laid out.
        Text(text = priceRange.orEmpty(), style = MaterialTheme.typography.bodyRegularBold)
        // hasText is a nullable Boolean, so both null and false leave the description out.
        if (hasText == true) {
            Text(text = stringResource(R.string.all_in_price_filter_desc), style = MaterialTheme.typography.bodyRegular)
        }
        // Only null removes a row: an empty string still shows the label with a blank value. Rent
        // comes before fees.
        rentRange?.let { PriceRow(stringResource(R.string.all_in_price_base_rent), it) }
        feesRange?.let { PriceRow(stringResource(R.string.all_in_price_required_fees), it) }
    }
}

@Composable
private fun PriceRow(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.bodyRegular)
        Text(text = value, style = MaterialTheme.typography.bodyRegular)
    }
}
