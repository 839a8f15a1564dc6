package com.pellatia.mobile.android.shell

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Results list from the app's start: the area's placards by ad tier, a row's favorite toggle, the all-in price tooltip;
 * a city's list scrolled to its end gets its next page.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsListTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
    }

    @After
    fun tearDown() {
        UserSession.clearOverrides()
        FavoritesViewModel.clearAllFavoritesFromLocalList()
        AppFromStart.stop()
    }

    @Test
    fun placardsOfTheAreaByAdTier() {
        val main = AppFromStart.run(deviceAt = AppFromStart.PORT_ALDER) as MainActivity
        // the start searches the device's area and shows its results as a list
        val list = main.listFragment!!
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)
        val item = { name: String -> list.items.first { it.placard?.propertyName == name } }
        assertTrue("no placards", waitUntil { list.items.count { it.placard != null } > 1 })
        // on a phone the list starts below the search header: its first row is seen from its top
        assertTrue(waitUntil { recycler.childCount > 0 })
        val first = recycler.getChildAt(0)
        val at = IntArray(2).also { first.getLocationInWindow(it) }
        val seenAtTop = generateSequence(ShellTestSupport.topAt(first.rootView, at[0] + first.width / 2, at[1] + 1)) { it.parent as? View }
        assertTrue("the header covers the first row", first in seenAtTop)
        val names = list.items.mapNotNull { it.placard?.propertyName }
        assertTrue(names.toString(), names.containsAll(listOf("Agave Court", "Sage Residences")))
        // the rows the user sees: each row's note line below its address, nothing in the row drawn over the address
        assertTrue("no rows", waitUntil { recycler.childCount > 0 })
        val box = { v: View -> Rect().also { v.getHitRect(it) } }
        for (shown in (0 until recycler.childCount).map { recycler.getChildAt(it) as ViewGroup }) {
            val address = shown.findViewById<View>(R.id.address) ?: continue
            assertTrue("the note line above the address", shown.findViewById<View>(R.id.row_result_add_note).top >= address.bottom)
            assertTrue("drawn over the address", (shown.indexOfChild(address) + 1 until shown.childCount).map { shown.getChildAt(it) }
                .none { it.isShown && it.width > 0 && it.height > 0 && Rect.intersects(box(it), box(address)) })
        }
        // by ad tier: a top-tier listing in its tier's placard, a basic one in the plain tier-2 row
        val layout = { name: String -> recycler.adapter!!.getItemViewType(list.getItemPosition(item(name))) }
        assertEquals(R.layout.row_results_item_gold, layout("Agave Court"))
        assertEquals(R.layout.row_results_item_tier2, layout("Sage Residences"))
        // a row as the list binds it: its favorite toggles; a top-tier row shows the all-in price and opens its tooltip
        @Suppress("UNCHECKED_CAST") val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = { name: String ->
            val pos = list.getItemPosition(item(name))
            adapter.createViewHolder(recycler, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
        }
        row("Sage Residences").findViewById<android.view.View>(R.id.button_favorite).performClick()
        assertTrue(waitUntil { FavoritesViewModel.isFavorite(item("Sage Residences").listingKey) })
        assertEquals("$1,315 - $1,845", row("Agave Court").findViewById<TextView>(R.id.price_range).text.toString()) // rent + fees
        // a top-tier row shows the listing's photo
        assertEquals("Listing Agave Court: Primary Photo", row("Agave Court").findViewById<View>(R.id.main_photo).contentDescription)
        row("Agave Court").findViewById<android.view.View>(R.id.tv_total_monthly_price).performClick()
        AppFromStart.idle()
        val tooltip = main.supportFragmentManager.findFragmentByTag("AllInPriceTooltipFragment")
        assertEquals("$55 - $80", tooltip?.arguments?.getString("fees_range")) // the listing's monthly fees
        // online leasing switched off in the remote settings: the row offers no Apply Now, though the apply-now flag is on
        val apply = { row("Agave Court").findViewById<View>(R.id.text_apply).visibility }
        assertEquals(View.VISIBLE, apply())
        UserSession.overrideFlag(FeatureFlag.OL_MF, "false")
        assertEquals(View.GONE, apply())
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val main = AppFromStart.run() as MainActivity
        // the user searches the city (22 listings; a page holds 20) by type-ahead, then opens the list
        ShellTestSupport.searchPlace(main, "Port Alder", "Port Alder, OR")
        main.findViewById<View>(R.id.tv_go_to_list_view).performClick()
        val list = main.listFragment!!
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)
        val named = { list.items.count { it.placard != null } }
        assertTrue("no list", waitUntil { recycler.isShown && recycler.childCount > 0 && list.items.size == 22 })
        AppFromStart.idle(1_000)
        assertEquals(20, named()) // the first page; the rows past it wait for theirs
        // the finger drags the list up to its end: the rows past the first page get the next page's placards
        while (recycler.canScrollVertically(1)) ShellTestSupport.touch(recycler, listOf(PointF(100f, 300f), PointF(100f, 200f), PointF(100f, 50f)), 20)
        assertTrue("no next page: ${named()}", waitUntil { named() == 22 })
        val end = list.items.last().placard.listingAddress.addressLineOne // the last row shows its placard
        assertTrue("$end not shown", waitUntil { ShellTestSupport.find(recycler) { it is TextView && it.isShown && it.text.contains(end) } != null })
    }
}
