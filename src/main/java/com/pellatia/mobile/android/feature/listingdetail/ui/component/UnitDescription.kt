/*
 * Shows a unit's description under a localized header with fixed spacing, and emits nothing when
 * the description is null or blank.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * The unit's description under a header. A null or blank description renders nothing.
 */
@Composable
fun UnitDescription(description: String?) {
    // The early return also drops both spacers, so a missing description leaves no gap in the
    // parent column.
    if (description.isNullOrBlank()) return
    Text(
        text = stringResource(R.string.unit_description_title),
        style =
            MaterialTheme.typography.headerH4.copy(
                color = textDefaultLight,
            ),
    )
    // 12 dp separates the header from the text, and 24 dp follows the block before the next
    // section.
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = description,
        style = MaterialTheme.typography.bodyLarge,
    )
    Spacer(modifier = Modifier.height(24.dp))
}
