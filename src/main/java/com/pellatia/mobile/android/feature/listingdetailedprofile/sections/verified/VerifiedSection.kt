/*
 * Shows the verified-listing badge, a tinted check icon followed by a short label in a row that
 * sizes to its content. When showShimmer is true, the shimmer effect is applied only to the label
 * text, and the icon always draws normally.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.verified

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.font12sp
import com.pellatia.sharedcompose.ui.theme.grey800
import com.pellatia.sharedcompose.ui.theme.primary
import com.valentinilk.shimmer.shimmer

@Composable
fun ShowVerifiedSection(
    showShimmer: Boolean
) {
    Row(
        modifier = Modifier
            .padding(top = 6.dp)
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The null contentDescription means accessibility services skip the icon, and the label
        // text carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_verified),
            contentDescription = null,
            modifier = Modifier
                .height(16.dp)
                .width(14.dp)
                .padding(top = 4.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(color = primary)
        )
        Text(
            text = stringResource(id = R.string.text_verified_listing),
            modifier = Modifier
                .padding(start = 5.dp)
                .let { if (showShimmer) it.shimmer() else it },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
                .copy(
                    color = grey800,
                    fontSize = font12sp
                )
        )
    }
}
