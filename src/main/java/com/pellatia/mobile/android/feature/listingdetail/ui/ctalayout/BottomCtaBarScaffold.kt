/*
 * Lays out a listing detail screen as a Material Scaffold whose bottom bar is a BottomCtaBar drawn
 * from a BottomCtaBarState. WithCtas takes that state from the LocalBottomCtaBarState composition
 * local and writes overviews and CTAs into it from an effect, so any scaffold rendering the same
 * state shows them.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.PriceDueOverview
import com.pellatia.mobile.android.feature.listingdetail.ui.LocalBottomCtaBarState
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Footer colour and elevation style only the bottom bar, while backgroundColor goes to the
 * Scaffold; topBarContent defaults to an empty slot.
 */
@Composable
fun BottomCtaBarScaffold(
    modifier: Modifier = Modifier,
    bottomBarState: BottomCtaBarState,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    backgroundColor: Color = white,
    footerBackground: Color = white,
    footerElevation: Dp = 0.dp,
    topBarContent: @Composable () -> Unit = { },
    content: @Composable () -> Unit
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBarContent,
        bottomBar = {
            BottomCtaBar(
                bottomBarState,
                backgroundColor = footerBackground,
                elevation = footerElevation,
            )
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Scaffold's padding values, applied to the full-size box around this, keep
            // content out from under the top and bottom bars.
            content()
        }
    }
}

/**
 * Pushes the given CTA items and overviews into the shared bottom bar state,
 * then renders [content] with that state.
 */
@Composable
fun WithCtas(
    vararg items: ListingCtaData,
    overview: ListingOverview? = null,
    priceDueOverview: PriceDueOverview? = null,
    content: @Composable (BottomCtaBarState) -> Unit,
) {
    val state = LocalBottomCtaBarState.current
    // A vararg array compares by identity, so the key is a list, which compares by contents; the
    // effect re-runs only when CTA values or either overview change.
    LaunchedEffect(items.toList(), overview, priceDueOverview) {
        state.updateOverview(overview)
        state.updatePriceDueOverview(priceDueOverview)
        state.requireCtas(*items)
    }
    // Content composes at once, before the effect has pushed new values, so its first frame may
    // show the state's earlier contents.
    content(state)
}
