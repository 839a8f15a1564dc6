/*
 * Renders the attendance-zone drawable as a material icon tinted black, with a localized content
 * description for screen readers.
 */
package com.pellatia.sharedcompose.ui.icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.black

@Composable
fun AttendanceZoneIcon(modifier: Modifier = Modifier) {
    // The caller's modifier sets size and placement, and the fixed tint replaces the drawable's
    // own colours.
    Icon(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_attendance_zone),
        contentDescription = stringResource(id = R.string.school_attendance_zone),
        tint = black
    )
}
