/*
 * Renders the price filter sheet's note as one sentence in bold and regular text runs, with a
 * small ribbon-checkmark image between them and 2dp gaps between pieces. The pieces come out as
 * separate siblings with no layout of their own, so the caller's layout decides how they line up
 * and wrap.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold


@Composable
internal fun PriceFilterSheetNote() {
    // Styles are read from the Material 2 MaterialTheme typography, not the Material 3 one, so
    // theme changes must reach that typography.
    Text(
        text = "Note:",
        style = MaterialTheme.typography.bodyRegularBold
    )
    Spacer(modifier = Modifier.width(2.dp))
    Text(
        text = "Properties with the",
        style = MaterialTheme.typography.bodyRegular
    )
    Spacer(modifier = Modifier.width(2.dp))
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_ribbon_checkmark),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .padding(bottom = 2.dp)
    )
    Spacer(modifier = Modifier.width(2.dp))
    Text(
        text = "Total Monthly Price",
        style = MaterialTheme.typography.bodyRegularBold
    )
    Spacer(modifier = Modifier.width(2.dp))
    Text(
        text = "badge include all required fees. Tap the badge for details.",
        style = MaterialTheme.typography.bodyRegular
    )
}
