/*
 * Renders a bottom sheet that lets the user open an address in a map app, copy it or cancel.
 * SelectMapOptionsScreen hands the header text to PropertyBottomScreen and fills its content slot
 * with a column of buttons. Each action is only forwarded to the caller's lambdas, and the screen
 * keeps no state of its own apart from one remembered shimmer.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.mapoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.ImageButton
import com.pellatia.sharedcompose.ui.framework.PropertyBottomScreen
import com.pellatia.sharedcompose.ui.theme.font16sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Callers pass installation flags and a loading flag. A null title or address line is shown as a
 * single space rather than failing. Distance, subtitle and isVisible feed the sheet's photoHeight,
 * photoUrl and showPhoto parameters.
 */
@Composable
fun SelectMapOptionsScreen(
    modifier: Modifier,
    title: String? = "Title",
    address1: String? = "Address1",
    address2: String? = "Address2",
    distance: Dp,
    subtitle: String? = "",
    isVisible: Boolean = true,
    isGoogleMapInstalled: Boolean = true,
    showProgress: Boolean = false,
    openGoogleMap: () -> Unit,
    isWazeInstalled: Boolean = true,
    openWazeMap: () -> Unit,
    copyAddress: () -> Unit,
    onCancel: () -> Unit,
) {

    // One shimmer instance, remembered across recompositions and shared by every button, with its
    // bounds set to the whole window.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    PropertyBottomScreen(
        modifier = modifier,
        title = title ?: " ",
        address1 = address1 ?: " ",
        address2 = address2 ?: " ",
        photoHeight = distance,
        photoUrl = subtitle ?: "",
        showPhoto = isVisible,
    ) {
        Column(
            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Buttons shimmer while the options are still loading
            if(isGoogleMapInstalled) {
                // Shown only when the caller reports the app as installed. For example, with
                // Google Maps missing but Waze present, the column holds the Waze button and then
                // the copy button.
                ImageButton(
                    text = stringResource(id = R.string.open_google_map),
                    modifier = Modifier.padding(
                        start = 15.dp,
                        end = 15.dp,
                        bottom = 5.dp
                    ).fillMaxWidth().run {
                        // run returns either the shimmered modifier or the same chain unchanged,
                        // so padding and width are identical in both states. The click handler
                        // stays attached either way.
                        if (showProgress) {
                            this.shimmer(shimmer)
                        }else{
                            this
                        }
                    },
                    onClick = openGoogleMap
                )
            }
            if(isWazeInstalled) {
                ImageButton(
                    text = stringResource(id = R.string.open_waze_map),
                    modifier = Modifier.padding(
                        start = 15.dp,
                        end = 15.dp,
                        bottom = 5.dp
                    ).fillMaxWidth().run {
                        if (showProgress) {
                            this.shimmer(shimmer)
                        }else{
                            this
                        }
                    },
                    onClick = openWazeMap

                )
            }

            // The copy button has no installation check, so it always appears, even when neither
            // map app is installed.
            ImageButton(
                text = stringResource(id = R.string.copy_address),
                modifier = Modifier.padding(
                    start = 15.dp,
                    end = 15.dp,
                    bottom = 5.dp
                ).fillMaxWidth().run {
                    if (showProgress) {
                        this.shimmer(shimmer)
                    }else{
                        this
                    }
                },
                onClick = copyAddress
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Box aligns content to TopStart, but this text aligns itself to the centre.
                // The character offset passed to onClick is ignored, so a tap anywhere on the text
                // cancels.
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.text_cancel)),
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = font16sp
                    ),
                    onClick = {
                        onCancel()
                    })
            }
        }
    }
}
