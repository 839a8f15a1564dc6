/*
 * Holds the observable state of a bottom action bar: two overview values and an ordered list of
 * actions, each paired with an optional click handler. All three are Compose snapshot state, so
 * composables that read them recompose after the mutators below change them.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.PriceDueOverview

@Stable
class BottomCtaBarState(
    initialOverview: ListingOverview? = null,
    initialPriceDueOverview: PriceDueOverview? = null,
    initialCtaItems: List<ListingCtaData> = emptyList(),
    val onCtaClick: (ListingCtaData) -> Unit,
) {
    var overview by mutableStateOf(initialOverview)
        private set
    var priceDueOverview by mutableStateOf(initialPriceDueOverview)
        private set
    /**
     * Entries added by the constructor or requireCtas forward to onCtaClick, while
     * addOrReplaceCtaItem stores whatever onClick it receives, null by default.
     */
    private val ctaItemsState = mutableStateListOf<Pair<ListingCtaData, (() -> Unit)?>>()
    val ctaItems: List<Pair<ListingCtaData, (() -> Unit)?>> = ctaItemsState

    init {
        initialCtaItems.forEach { cta -> ctaItemsState.add(Pair(cta) { onCtaClick(cta) }) }
    }

    fun addOrReplaceCtaItem(item: ListingCtaData, onClick: (() -> Unit)? = null) {
        // Matches on equality of the action alone, so a replaced entry keeps its position; only
        // the first match is replaced, whereas removeCtaItem drops every match.
        val idx = ctaItemsState.indexOfFirst { it.first == item }
        if (idx >= 0) {
            ctaItemsState[idx] = Pair(item, onClick)
        } else {
            ctaItemsState.add(Pair(item, onClick))
        }
    }

    fun clearCtaItems() {
        ctaItemsState.clear()
    }

    fun removeCtaItem(item: ListingCtaData) {
        ctaItemsState.removeAll { it.first == item }
    }

    /**
     * Discards all current entries, custom handlers included, then adds the given actions in
     * argument order.
     */
    fun requireCtas(vararg item: ListingCtaData) {
        ctaItemsState.clear()
        ctaItemsState.addAll(item.map { cta -> Pair(cta) { onCtaClick(cta) } })
    }

    fun updateOverview(newOverview: ListingOverview?) {
        overview = newOverview
    }

    fun updatePriceDueOverview(newPriceDueOverview: PriceDueOverview?) {
        priceDueOverview = newPriceDueOverview
    }
}
