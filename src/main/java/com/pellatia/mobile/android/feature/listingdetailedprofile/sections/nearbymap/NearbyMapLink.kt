/*
 * Renders a tappable text link for viewing the nearby map, which can be covered by a shimmer
 * placeholder while content loads.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.nearbymap

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.valentinilk.shimmer.shimmer

@Composable
@Preview(showBackground = true)
fun ShowNearbyMapViewLink(
    showShimmer: Boolean = false,
    onClick: (() -> Unit)? = {}
) {
    // The null-safe invoke lets callers pass a null onClick, and a tap then does nothing.
    TextWithLink(
        modifier = Modifier.run { if (showShimmer) shimmer() else this },
        message = stringResource(R.string.content_desc_view_map),
        onClick = { onClick?.invoke() }
    )
}
