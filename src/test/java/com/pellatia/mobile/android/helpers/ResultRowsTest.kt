/*
 * Checks that a result row's layout follows from its placard's ad tier and apply-now flag, and
 * that converted map pins are marked from favorite keys, visited keys and option bits. The row
 * helper builds one item whose placard and row type share a tier, then asks
 * SearchResultRowViewBinder.chooseViewFromRowType for the layout. The pin test passes pins, then
 * favorite keys, then visited keys to ResultListMaker.convertResults and reads each flag back by
 * position.
 */
package com.pellatia.mobile.android.helpers

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.response.ListingPin
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListItemRowType
import com.pellatia.shared.ListingAdLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A search result's row by its listing's ad tier, and its map pin's marks (favorite, visited, tier 2).
 */
class ResultRowsTest {

    /**
     * The row type is built from the same tier as the placard, so the chooser sees a consistent
     * item. Passing full picks the placard variant: Diamond gives row_results_item_diamond by
     * default and row_results_item_diamond_placard with full.
     */
    private fun row(level: ListingAdLevel, full: Boolean = false, applyNow: Boolean = false): Int {
        val item = ResultListItem()
        item.placard = ListingPlacard().apply { adType = level; isApplyNowEnabled = applyNow }
        item.rowType = ResultListItemRowType.fromAdType(level)
        return SearchResultRowViewBinder.chooseViewFromRowType(item, full)
    }

    @Test
    fun eachAdTierHasItsRow() {
        assertEquals(R.layout.row_results_item_diamond, row(ListingAdLevel.Diamond))
        assertEquals(R.layout.row_results_item_diamond_placard, row(ListingAdLevel.Diamond, full = true))
        assertEquals(R.layout.row_results_item_platinum, row(ListingAdLevel.Platinum))
        // Only the full form of PremiumMax is checked, and it maps to the gold placard layout.
        assertEquals(R.layout.row_results_item_gold_placard, row(ListingAdLevel.PremiumMax, full = true))
        assertEquals(R.layout.row_results_item_silver, row(ListingAdLevel.Silver))
        assertEquals(R.layout.row_results_item_basic, row(ListingAdLevel.Basic))
        // Prosumer falls to the basic layout, the same as Basic.
        assertEquals(R.layout.row_results_item_basic, row(ListingAdLevel.Prosumer))
        // the premium tier's row offers "apply now" when the listing takes applications
        assertEquals(R.layout.row_results_item_silver_with_apply, row(ListingAdLevel.Premium, applyNow = true))
        // Without applyNow, Premium drops to basic, so it is the apply flag and not the tier alone
        // that picks silver_with_apply.
        assertEquals(R.layout.row_results_item_basic, row(ListingAdLevel.Premium))
    }

    private fun pin(key: String, options: Int = ListingPin.PIN_OPTION_NONE) = ListingPin().apply {
        listingKey = key
        adLevel = ListingAdLevel.Basic
        // Longitude comes first, then latitude.
        coordinates = listOf(-122.68, 45.52)
        this.options = options
    }

    @Test
    fun pinsAreMarkedFavoriteVisitedAndTier2() {
        val pins = ResultListMaker().convertResults(
            listOf(pin("a"), pin("b", ListingPin.PIN_OPTION_IS_TIER_2), pin("c", ListingPin.PIN_OPTION_HAS_VIDEO)),
            listOf("c", "x"), listOf("b"),
        )
        // The output keeps the input order, so the flag lists below line up with a, b and c by
        // index.
        assertEquals(listOf("a", "b", "c"), pins.map { it.listingKey })
        assertEquals(listOf(false, false, true), pins.map { it.isFavorite })
        assertEquals(listOf(false, true, false), pins.map { it.isVisited })
        // Pin b is both visited and tier 2: visited comes from the key list and tier 2 from its
        // option bit. Pin c's video option sets neither flag, and "x" has no pin.
        assertEquals(listOf(false, true, false), pins.map { it.isTier2 })
        // signed out: no favorites or visits known
        assertTrue(ResultListMaker().convertResults(listOf(pin("a")), null, null).none { it.isFavorite || it.isVisited })
        // A null pin list gives an empty result even when favorite and visited keys are given.
        assertTrue(ResultListMaker().convertResults(null, listOf("a"), listOf("a")).isEmpty())
    }
}
