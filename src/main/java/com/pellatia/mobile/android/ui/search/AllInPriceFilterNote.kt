/*
 * Shows a one-paragraph note built from four localized text pieces and a ribbon-checkmark icon.
 * Bold and regular type alternate, and a 2dp spacer sits between each pair. FlowRow wraps the
 * pieces onto further lines when the width runs out, and each line is centered.
 */
package com.pellatia.mobile.android.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

@Composable
fun AllInPriceNote() {
        // Each child is placed as a whole unit, so a long string wraps inside its own Text rather
        // than being split across FlowRow lines. The 16dp horizontal padding keeps the row off the
        // screen edges.
        FlowRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.all_in_price_filter_note),
                style = MaterialTheme.typography.bodyRegularBold,
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = stringResource(R.string.all_in_price_filter_properties_desc),
                style = MaterialTheme.typography.bodyRegular,
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The icon is decorative, so a null contentDescription keeps screen readers from
            // announcing it. The bottom padding is applied after size, so it is taken out of the
            // 16dp box, leaving the vector 14dp of height and lifting it off the bottom edge.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_ribbon_checkmark),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(bottom = 2.dp),
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The bold piece sits right after the icon, with only a 2dp spacer between them.
            Text(
                text = stringResource(R.string.all_in_price_filter_total_monthly_price),
                style = MaterialTheme.typography.bodyRegularBold,
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = stringResource(R.string.all_in_price_filter_desc),
                style = MaterialTheme.typography.bodyRegular,
            )
        }
}
