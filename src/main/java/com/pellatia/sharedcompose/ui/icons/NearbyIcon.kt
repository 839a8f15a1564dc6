/*
 * Renders the nearby-schools drawable as a material icon tinted black, labelled with a localized
 * string for screen readers.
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
fun NearbyIcon(modifier: Modifier = Modifier) {
    // Size and placement come only from the caller's modifier, and Icon's default size applies
    // when the modifier sets none.
    Icon(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_nearby),
        contentDescription = stringResource(id = R.string.schools_nearby),
        tint = black
    )
}
