/*
 * Renders one amenity group as a vertical block: an optional heading taken from the group name,
 * then a bulleted list with one row per amenity, then a fixed trailing gap. The heading and the
 * list each depend on their own nullable field of the group, so either can be absent while the
 * other still shows.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

@Composable
fun AmenityGroupSection(group: AmenityGroup) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading appears only when the name is non-null, and its 8dp bottom padding separates
        // it from the bullet list below.
        group.name?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 8.dp),
                style =
                    MaterialTheme.typography.headerH4.copy(
                        color = textDefaultLight,
                    ),
            )
        }

        // A null list skips the whole inner column. An empty list gives a column with no rows, so
        // only the spacer follows the heading.
        group.amenities?.let { amenities ->

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The spacedBy(8dp) arrangement puts gaps only between rows, so three amenities
                // give two 8dp gaps, 16dp in total.
                amenities.forEach { amenity ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The bullet glyph comes from a string resource and gets 4dp of end
                        // padding before the amenity text, and the Row centres both vertically.
                        Text(
                            text = stringResource(R.string.bullet_point),
                            modifier = Modifier.padding(end = 4.dp),
                            style =
                                MaterialTheme.typography.bodyLarge.copy(
                                    color = textDefaultLight,
                                    textAlign = TextAlign.Center,
                                ),
                        )
                        // Every element must be non-null, because the !! throws
                        // NullPointerException on a null entry.
                        Text(
                            text = amenity!!,
                            style = MaterialTheme.typography.bodyLarge.copy(color = textDefaultLight),
                        )
                    }
                }
            }
        }
        // The spacer is emitted even when both name and amenities are null, so consecutive groups
        // stay 16dp apart.
        Spacer(Modifier.height(16.dp))
    }
}
