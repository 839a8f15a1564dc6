package com.pellatia.mobile.android.shell

import androidx.recyclerview.widget.RecyclerView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3 results list from the app's start: the area's placards, laid out by ad tier. */
@RunWith(RobolectricTestRunner::class)
class ResultsListTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
    }

    @After
    fun tearDown() {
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
        val names = list.items.mapNotNull { it.placard?.propertyName }
        assertTrue(names.toString(), names.containsAll(listOf("Agave Court", "Sage Residences")))
        // by ad tier: a top-tier listing in its tier's placard, a basic one in the plain tier-2 row
        val layout = { name: String -> recycler.adapter!!.getItemViewType(list.getItemPosition(item(name))) }
        assertEquals(R.layout.row_results_item_gold, layout("Agave Court"))
        assertEquals(R.layout.row_results_item_tier2, layout("Sage Residences"))
    }
}
