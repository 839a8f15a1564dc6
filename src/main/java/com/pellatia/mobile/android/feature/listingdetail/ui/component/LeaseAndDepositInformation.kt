/*
 * Renders a lease section: a heading, then an optional lease-length row and an optional deposit
 * row, each a label followed by its value. When both values are null, nothing is emitted, not even
 * the spacing.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * Both parameters are display-ready strings. Each one independently decides whether its row
 * appears.
 */
@Composable
fun LeaseAndDepositInformation(
    leaseLength: String?,
    deposit: String?,
) {
    // Check if lease or deposit information is available
    if (leaseLength != null || deposit != null) {
        // The heading appears only after the guard has confirmed that at least one row will follow
        // it.
        Text(
            text = stringResource(R.string.lease_information),
            style =
                MaterialTheme.typography.headerH4.copy(
                    color = textDefaultLight,
                ),
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Each label and value pair sits in a Row, and the label's 4dp end padding separates it
        // from the value.
        leaseLength?.let {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.lease_length),
                    modifier = Modifier.padding(end = 4.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )

                Text(
                    text = leaseLength,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        deposit?.let {
            // The 8dp gap is added only when a lease row sits above. A deposit-only section
            // therefore starts directly under the 12dp spacer.
            if (leaseLength != null) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // With Top alignment, the label stays level with the first line if the deposit value
            // wraps.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.lease_info_deposit),
                    modifier = Modifier.padding(end = 4.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )

                Text(
                    text = deposit,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // The bottom 24dp spacing is inside the guard, so it disappears together with the section.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
