/*
 * Draws a full-width row with a locate icon and a link-styled label. Tapping anywhere on the row
 * calls onRequestCurrentLocation, which the owner supplies. The class keeps no state of its own,
 * so each call draws the same row.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.feature.search.R
import com.pellatia.sharedcompose.R as SharedComposeR
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.textLink

/**
 * Row that requests the current location when clicked.
 */
internal class AutoCompleteCurrentLocationItem(
    private val onRequestCurrentLocation: () -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // clickable comes before padding, so the 16 dp above and below the content is part of the
        // tap target; horizontal padding is 0 dp, so the row adds no side inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRequestCurrentLocation() }
                .padding(horizontal = 0.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified leaves the drawable's own colors untouched, and the null
            // contentDescription keeps the icon out of accessibility output, so the label carries
            // the meaning.
            Icon(
                painter = painterResource(id = SharedComposeR.drawable.ic_locate),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The copy keeps every field of the shared buttonDefault style and replaces only the
            // color (textLink) and the font size (16 sp).
            Text(
                text = stringResource(R.string.search_current_location_text),
                style = MaterialTheme.typography.buttonDefault.copy(color = textLink, fontSize = 16.sp)
            )
        }
    }
}
