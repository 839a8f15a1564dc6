/*
 * Shows a divider followed by a "report an issue" row with a leading icon, inside a padded
 * full-width column. Changes to the column's size animate with a spring that has no bounce and low
 * stiffness. Tapping the row calls the supplied callback.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.TextWithIconLeft
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.accent

@Composable
@Preview
fun ShowReportIssueSection(openReportIssueFragment: (() -> Unit)? = {}) {
    CoStarTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    all = 16.dp
                )
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessLow
                    )
                ), Arrangement.Top, Alignment.Start
        ) {

            // The divider separates this row from the content above it, and the row's 16 dp top
            // padding spaces it below the divider.
            DefaultDivider(Modifier)

            TextWithIconLeft(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = R.string.details_lbl_report_an_issue),
                painter = painterResource(id = R.drawable.ic_report_issue),
                tint = accent,
                onClick = { openReportIssueFragment?.invoke() },
            )

        }

    }
}
