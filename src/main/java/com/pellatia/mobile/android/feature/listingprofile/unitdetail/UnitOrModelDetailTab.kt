/*
 * Wraps caller-supplied composable content in a full-size column that stacks it from the top-start
 * corner.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun UnitOrModelDetailTab(
    content: @Composable () -> Unit
) {
    // Padding follows fillMaxSize, so the column fills the space and insets children by 2.dp on
    // each side and 16.dp top and bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 2.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children are stacked in call order, but the lambda has no ColumnScope receiver, so it
        // cannot use weight.
        content()
    }
}
