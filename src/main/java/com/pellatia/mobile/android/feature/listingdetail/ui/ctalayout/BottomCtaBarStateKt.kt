/*
 * Creates a BottomCtaBarState and keeps it across recompositions, offering Tour then Call as the
 * default actions.
 */
@file:JvmName("BottomCtaBarStateKt")

package com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.PriceDueOverview
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta

@Composable
fun rememberBottomCtaBarState(
    overview: ListingOverview? = null,
    priceDueOverview: PriceDueOverview? = null,
    ctaItems: List<ListingCtaData> = listOf(StandardCta.Tour, StandardCta.Call),
    onCtaClick: (ListingCtaData) -> Unit,
): BottomCtaBarState {
    // The state is rebuilt only when overview or ctaItems differ by equality, so a new
    // priceDueOverview or onCtaClick passed later has no effect until then; the default list
    // compares equal on every call.
    return remember(overview, ctaItems) {
        BottomCtaBarState(
            initialOverview = overview,
            initialPriceDueOverview = priceDueOverview,
            initialCtaItems = ctaItems,
            onCtaClick = onCtaClick,
        )
    }
}
