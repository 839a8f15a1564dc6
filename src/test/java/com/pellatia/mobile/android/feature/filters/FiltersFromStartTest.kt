/*
 * Starts the whole app, waits for search results and drives the filters two ways: the full filter
 * dialog from the filter button, and the sheets opened from the pills row after a place search.
 * Results are read from MainActivityViewModel's shared result list and pill labels from the pills
 * fragment's texts. Each wait polls with waitUntil because searches finish asynchronously.
 * offersBeds decides from a placard's bed-range text whether the placard fits the chosen count.
 * Search criteria are held at process level, so tearDown clears them before stopping the server.
 */
package com.pellatia.mobile.android.feature.filters

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.filterpills.FilterPillsDialogFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: on the filters screen the user taps the one-bedroom button, sees every amenity box on the line
 * of its word (View All shows the rest), scrolls down to square feet, and taps View Results; the stand-in server
 * searches the choice, and its pill shows it. After a search, the Beds & Baths pill's sheet does the same with two beds, and
 * the Type pill's sheet shows its title above its boxes.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersFromStartTest {

    @Before fun setUp() = AppFromStart.startServer()
    @After fun tearDown() {
        MainActivityViewModel.clearSearchCriteria() // the search state is the process's: the next test starts unfiltered
        AppFromStart.stop()
    }

    /**
     * Items without a placard are dropped, and an unset list reads as empty instead of failing.
     */
    private fun placards() = MainActivityViewModel.resultListItems.orEmpty().mapNotNull { it.placard }

    /** Whether a placard's bed range ("Studio - 2 Beds", "3 Beds") offers [beds] bedrooms. */
    private fun offersBeds(range: String, beds: Int = 1): Boolean {
        // Every number in the text, in order: "Studio - 2 Beds" gives [2], "1 - 3 Beds" gives [1,
        // 3].
        val n = Regex("\\d+").findAll(range).map { it.value.toInt() }.toList()
        // The low end is 0 for a studio, otherwise the first number; the high end is the last
        // number, with the elvis applied before the comparison. For one bed, "Studio - 2 Beds"
        // gives 0 <= 1 and 2 >= 1, so it is true; "3 Beds" gives 3 <= 1, so it is false.
        return (if (range.startsWith("Studio")) 0 else n.first()) <= beds && n.lastOrNull() ?: 0 >= beds
    }

    @Test
    fun oneBedroomFilterNarrowsTheSearchAndShowsInItsPill() {
        val main = AppFromStart.run() as MainActivity
        // If no placards arrive within the longer wait, the test starts the search itself instead
        // of failing.
        if (!LeasingTestSupport.waitUntil(10_000) { placards().isNotEmpty() }) main.executeSearch()
        // Precondition: at least one result must lack one bedroom, otherwise the narrowing below
        // would prove nothing.
        assertTrue(LeasingTestSupport.waitUntil { placards().any { !offersBeds(it.bedRange) } })
        ShellTestSupport.shown(main, R.id.filter_button).performClick()
        AppFromStart.idle(1_000)
        val filters = main.supportFragmentManager.findFragmentByTag(FilterDialogFragment.TAG) as FilterDialogFragment
        val screen = filters.dialog!!.window!!.decorView
        ShellTestSupport.tapShown(screen, main.getString(R.string.filter_beds_and_bath_1))
        // The amenities section is a child fragment of the filter dialog.
        val amenities = filters.childFragmentManager.fragments.first { it is FilterAmenitiesFragment }.requireView()
        // Walks the view tree recursively and keeps only shown checkboxes, so the count grows when
        // View All reveals hidden ones.
        fun boxes(v: View = amenities): List<View> =
            if (v is CheckBox) listOf(v).filter { it.isShown } else (v as? ViewGroup)?.children.orEmpty().flatMap { boxes(it) }.toList()
        val before = boxes().size
        ShellTestSupport.tapShown(screen, main.getString(R.string.filter_btn_view_all))
        // The count before must be at least 1 and strictly below the count after View All.
        assertTrue("View All shows more amenities", before in 1 until boxes().size)
        for (box in boxes()) { // cb_pool's word is tv_pool, cb_washer_dryer's tv_in_unit_washer_dryer
            // The suffix replace is anchored at the end, so only a name ending in _washer_dryer
            // gains the in_unit part. A derived name with no id makes getIdentifier return 0.
            val word = main.resources.getResourceEntryName(box.id).replace("cb_", "tv_").replace(Regex("_washer_dryer$"), "_in_unit_washer_dryer")
            val tv = amenities.findViewById<TextView>(main.resources.getIdentifier(word, "id", main.packageName))
            assertTrue("${tv.text} beside its box", ShellTestSupport.scrolledIntoWindow(box) && ShellTestSupport.onLineOf(box, tv))
        }
        assertTrue("square feet scrolled to", ShellTestSupport.scrolledIntoWindow(filters.requireView().findViewById(R.id.range_slider_for_sqr_footage)))
        // The done button is tapped by whatever label it currently shows.
        ShellTestSupport.tapShown(screen, filters.requireView().findViewById<TextView>(R.id.btn_done).text.toString())
        // Every placard must now offer one bedroom; the message lists the bed ranges seen if the
        // wait runs out.
        assertTrue("results: " + placards().map { it.bedRange },
            LeasingTestSupport.waitUntil { placards().isNotEmpty() && placards().all { offersBeds(it.bedRange) } })
        // The pill's label must now start with "1 Bed".
        val pills = LeasingTestSupport.texts(main.filterPillsFragment!!.requireView())
        assertTrue(pills.toString(), pills.any { it.startsWith("1 Bed") })
    }

    /** The user searches Saguaro Vista, closes the coach mark its first results bring over the pills, and taps the pill reading [word]: its sheet. */
    private fun openPill(main: MainActivity, word: String, tag: String): View {
        // Types a prefix of the place name and picks the matching suggestion.
        ShellTestSupport.searchPlace(main, "Saguaro", "Saguaro Vista, AZ")
        assertTrue(LeasingTestSupport.waitUntil { placards().isNotEmpty() && placards().all { "Saguaro Vista" in it.singleLineAddress } })
        val coachMark = ComposeTree(main)
        val mark = main.getString(R.string.total_monthly_price)
        // The coach mark is known by its total-monthly-price text, and its close sits in the same
        // row.
        coachMark.await("the coach mark") { hasText(mark) }
        coachMark.clickInRow(mark) // its close
        // Waiting for the text to vanish ensures the pills are uncovered before they are touched.
        coachMark.await("the coach mark closed") { !hasText(mark) }
        val row = ShellTestSupport.findList(main.filterPillsFragment!!.requireView()) // the pills the window holds, swiped on
        // While the pill's word is not found and the row can still scroll right, a leftward swipe
        // from x 300 to 0 at mid-height is played on the row.
        while (ShellTestSupport.find(row, word) == null && row.canScrollHorizontally(1))
            ShellTestSupport.touch(row, listOf(300f, 200f, 100f, 0f).map { PointF(it, row.height / 2f) }, 20)
        ShellTestSupport.tapShown(row, word)
        // The sheet is a child of the pills fragment, found by the tag each pill's caller passes.
        val sheet = main.filterPillsFragment!!.childFragmentManager.findFragmentByTag(tag) as FilterPillsDialogFragment
        return sheet.dialog!!.window!!.decorView
    }

    @Test
    fun bedsAndBathsPillTwoBedsNarrowsTheSearchAndShowsInItsPill() {
        val main = AppFromStart.run() as MainActivity
        val sheet = openPill(main, main.getString(R.string.filter_title_beds_and_baths), FilterBedBathFragment.TAG)
        // Precondition for two beds, as in the one-bedroom test.
        assertTrue(placards().any { !offersBeds(it.bedRange, 2) })
        val done = sheet.findViewById<TextView>(R.id.btnDone)
        // The label before the choice is kept so the wait can see it change.
        val all = done.text.toString()
        ShellTestSupport.tapShown(sheet, main.getString(R.string.filter_beds_and_bath_2))
        // "View 12 Results" matches, while "View 0 Results" does not, so an empty count never
        // passes.
        assertTrue(all, LeasingTestSupport.waitUntil { done.text.toString() != all && done.text.matches(Regex("View [1-9]\\d* Results")) })
        ShellTestSupport.tapShown(sheet, done.text.toString())
        assertTrue("results: " + placards().map { it.bedRange },
            LeasingTestSupport.waitUntil { placards().isNotEmpty() && placards().all { offersBeds(it.bedRange, 2) } })
        val pills = LeasingTestSupport.texts(main.filterPillsFragment!!.requireView())
        assertTrue(pills.toString(), pills.any { it.startsWith("2 Beds") })
    }

    /** A bed range up to 4+ (stored with no upper bound) is kept when its pill's sheet is opened again and closed with Done. */
    @Test
    fun bedsRangeUpToFourPlusStaysWhenItsPillIsOpenedAgain() {
        val main = AppFromStart.run() as MainActivity
        val sheet = openPill(main, main.getString(R.string.filter_title_beds_and_baths), FilterBedBathFragment.TAG)
        ShellTestSupport.tapShown(sheet, main.getString(R.string.filter_beds_and_bath_2))
        // Tapping 2 and then 4+ selects a range, which the label then shows as "2 Beds".
        ShellTestSupport.tapShown(sheet, main.getString(R.string.filter_beds_and_bath_4_plus))
        ShellTestSupport.tapShown(sheet, sheet.findViewById<TextView>(R.id.btnDone).text.toString())
        // Both lambdas read anew on each call, so the waits see the current pills and sheet.
        val pills = { LeasingTestSupport.texts(main.filterPillsFragment!!.requireView()) }
        val open = { main.filterPillsFragment!!.childFragmentManager.findFragmentByTag(FilterBedBathFragment.TAG) as FilterPillsDialogFragment? }
        // Waits for the sheet to close and the range's pill label to appear together.
        assertTrue(pills().toString(), LeasingTestSupport.waitUntil { open() == null && "2 Beds" in pills() })
        ShellTestSupport.tapShown(main.filterPillsFragment!!.requireView(), "2 Beds")
        assertTrue(LeasingTestSupport.waitUntil { open()?.dialog?.isShowing == true })
        val again = open()!!.dialog!!.window!!.decorView
        ShellTestSupport.tapShown(again, again.findViewById<TextView>(R.id.btnDone).text.toString())
        assertTrue(LeasingTestSupport.waitUntil { open() == null })
        // Lets any late update run before the final check that reopening did not drop the range.
        AppFromStart.idle(1_000)
        assertTrue(pills().toString(), "2 Beds" in pills())
    }

    @Test
    fun typePillSheetShowsItsTitleAboveItsBoxes() {
        val main = AppFromStart.run() as MainActivity
        val sheet = openPill(main, main.getString(R.string.filter_title_type), FilterStyleTypeFragment.TAG)
        val title = ShellTestSupport.find(sheet, main.getString(R.string.filter_title_type))!!
        val box = sheet.findViewById<CheckBox>(R.id.cb_apartments)
        // Reads a view's top on screen.
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The title's bottom must be at or above the box's top. For example, a title at 100 with
        // height 40 and a box at 140 passes.
        assertTrue("title at ${y(title)}, first box at ${y(box)}", title.isShown && box.isShown && y(title) + title.height <= y(box))
    }
}
