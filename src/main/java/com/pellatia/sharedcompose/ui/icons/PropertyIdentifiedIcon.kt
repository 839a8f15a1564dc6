/*
 * Shows the property-identified drawable as a black-tinted material icon with a localized
 * accessibility label. It takes no click handler, so it only displays.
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
fun PropertyIdentifiedIcon(modifier: Modifier = Modifier) {
    // The tint recolours every opaque pixel of the drawable black, whatever colours the resource
    // itself uses.
    Icon(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_property_identified),
        contentDescription = stringResource(id = R.string.school_property_identified),
        tint = black
    )
}
