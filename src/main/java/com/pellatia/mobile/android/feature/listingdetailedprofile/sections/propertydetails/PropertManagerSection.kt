/*
 * Lays out the property manager block: a "managed by" label and the company name are stacked on
 * the left, with an optional verified badge beneath them, and an optional logo bitmap is pinned to
 * the right edge. A single showProgress flag turns on a shimmer for every element at once, so the
 * whole block shows as loading together. The default arguments let the preview render it with no
 * input.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.propertydetails

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.verified.ShowVerifiedSection
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.valentinilk.shimmer.shimmer

/**
 * A null companyName renders as empty text, while a null bitmap leaves out the logo entirely.
 */
@Composable
@Preview(showBackground = true)
fun ShowPropertyManagerDetails(
    companyName: String? = "Company Name",
    bitmap: Bitmap? = null,
    isVerified: Boolean = false,
    showProgress: Boolean = false
) {
    CoStarTheme {
        // The Box lets each child align on its own within the same full-width area, with the
        // column at the start and the logo at the end.
        Box(
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.run { if (showProgress) shimmer() else this },
                    text = stringResource(id = R.string.details_lbl_managed_by),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    )
                )

                Text(
                    modifier = Modifier
                        .run { if (showProgress) shimmer() else this }
                        .width(224.dp),
                    text = companyName ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    )
                )
                // The verified badge receives the same shimmer flag, so it pulses along with the
                // text.
                if (isVerified) ShowVerifiedSection(showShimmer = showProgress)
            }

            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    modifier = Modifier
                        .width(118.dp)
                        .height(49.dp)
                        .align(Alignment.CenterEnd)
                        .run { if (showProgress) shimmer() else this },
                    contentDescription = null,
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}
