package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * The fees disclaimer of a GS-managed listing. Listings in Colorado ([locationState] "CO") also get
 * the state's note on fees; [showTitle] puts the disclaimer heading above the text.
 */
@Composable
fun FeesDisclaimerSection(locationState: String, showTitle: Boolean = true) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (showTitle) {
            Text(
                text = stringResource(R.string.fees_disclaimer_title),
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }
        Text(
            text = stringResource(R.string.fees_disclaimer_gs),
            style = MaterialTheme.typography.caption.copy(color = textDefaultLight),
        )
        if (locationState.equals("CO", ignoreCase = true)) {
            Text(
                text = stringResource(R.string.fees_disclaimer_colorado),
                style = MaterialTheme.typography.caption.copy(color = textDefaultLight),
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * The fees disclaimer of listings not managed by GS.
 */
@Composable
fun NonGSFeeDisclaimerSection() {
    Text(
        text = stringResource(R.string.fees_disclaimer_non_gs),
        style = MaterialTheme.typography.caption.copy(color = textDefaultLight),
        modifier = Modifier.fillMaxWidth(),
    )
}
