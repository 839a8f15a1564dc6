/*
 * Clears the price due overview on the bottom CTA bar state.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState

class PriceDueOverviewEffect(
    private val ctaBarState: BottomCtaBarState,
) {

    @Composable
    operator fun invoke() {
        // Keyed on Unit, so the reset runs once when this effect enters composition.
        LaunchedEffect(Unit) {
            ctaBarState.updatePriceDueOverview(null)
        }
    }

}
