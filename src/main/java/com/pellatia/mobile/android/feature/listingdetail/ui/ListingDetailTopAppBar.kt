/*
 * Draws a Material top app bar with an optional title, navigation button and close button. Each
 * slot stays empty when its input is null or false. Test tags and content descriptions from
 * accessibilityData go on the Text and IconButtons, not on the inner icons. The caller's modifier
 * gets status-bar padding so the bar sits below the system status bar.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.headerH2
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Defaults give a back-arrow navigation button, no title, no close button and no-op click
 * handlers; pass null for navButtonRes to drop the navigation button entirely.
 */
@Composable
fun ListingDetailTopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = white,
    titleColor: Color = black,
    elevation: Dp = 0.dp,
    title: String? = null,
    @DrawableRes navButtonRes: Int? = R.drawable.ic_back_arrow,
    showCloseButton: Boolean = false,
    closeButtonTint: Color = Color.Unspecified,
    accessibilityData: TopAppBarAccessibilityData = TopAppBarAccessibilityData(),
    onBackClick: () -> Unit = {},
    onCloseClick: () -> Unit = {}
) {
    TopAppBar(
        title = {
            title?.let { text ->
                Text(
                    modifier = Modifier.semantics {
                        // Tag and description are set on the Text itself, so tests and screen
                        // readers find the title only when a non-null title is passed.
                        testTag = accessibilityData.titleTestTag
                        contentDescription = accessibilityData.titleContentDescription
                    },
                    text = text,
                    style = MaterialTheme.typography.headerH2.copy(color = titleColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        },
        modifier = modifier
            .statusBarsPadding()
        ,
        navigationIcon = {
            navButtonRes?.let { drawableId ->
                IconButton(
                    modifier = Modifier.semantics {
                        // The description sits on the IconButton, which is the clickable element,
                        // so it is read once for the whole button.
                        testTag = accessibilityData.navButtonTestTag
                        contentDescription = accessibilityData.navButtonContentDescription
                    },
                    onClick = onBackClick
                ) {
                    // contentDescription is null to avoid announcing the icon a second time; tint
                    // Unspecified draws the drawable in its own colours.
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(drawableId),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        },
        actions = {
            if (showCloseButton) {
                // Shown only when showCloseButton is true; the close icon uses closeButtonTint,
                // which by default also keeps the drawable's own colours.
                IconButton(
                    modifier = Modifier.semantics {
                        testTag = accessibilityData.closeButtonTestTag
                        contentDescription = accessibilityData.closeButtonContentDescription
                    },
                    onClick = onCloseClick
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint = closeButtonTint
                    )
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}
