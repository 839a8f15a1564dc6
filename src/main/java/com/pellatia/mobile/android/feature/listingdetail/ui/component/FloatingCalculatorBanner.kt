/*
 * Renders a full-width success-styled banner, with a bold title on top and a row beneath holding
 * the description and a caller-supplied action. The background and the border use the same 8.dp
 * rounded shape, so the fill and outline corners line up.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.bgSuccess
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.borderSuccess

@Composable
fun FloatingCalculatorBanner(
    title: String,
    desc: String,
    actionButton: @Composable () -> Unit) {
    // The background comes before the border and padding in the chain, so the 16.dp padding sits
    // inside the outlined area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = bgSuccess, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = borderSuccess,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, style = MaterialTheme.typography.bodyRegularBold, modifier = Modifier.padding(bottom = 4.dp))
        // Bottom alignment keeps the action level with the last line of a description that wraps.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom) {
            // weight(1f) gives the description whatever width the action leaves, so long text
            // wraps instead of pushing the action out of the row; the end padding keeps an 8.dp
            // gap.
            Text(
                text = desc,
                style = MaterialTheme.typography.bodyRegular,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            )
            actionButton()
        }
    }
}
