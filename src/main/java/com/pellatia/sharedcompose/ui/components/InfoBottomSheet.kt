/*
 * Renders the body of an informational sheet from an InfoSheetData. It shows a centered
 * swipe-indicator image, then the title in h5 style and the description in body2 style, stacked
 * from the top and left-aligned. The caller supplies every string and the drawable id, and the
 * composable holds no state.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

@Composable
fun InfoBottomSheet(data: InfoSheetData) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The id is loaded with ImageVector.vectorResource, so it must name a vector drawable. The
        // align modifier centers only this child and overrides the column's Start alignment.
        Image(
            imageVector = ImageVector.vectorResource(id = data.swipeIndicatorResId),
            contentDescription = "Swipe Indicator",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = data.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.h5
        )
        // The 24dp vertical padding adds space above and below the description, on top of the
        // column's own 16dp padding.
        Text(
            text = data.description,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            style = MaterialTheme.typography.body2
        )
    }
}
