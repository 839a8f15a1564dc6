package com.pellatia.mobile.android.feature.listingdetail

import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the listing page (unit-level shopping on), the cost calculator prices a chosen unit; a floor plan opens its details, a unit's details and its map. */
@RunWith(RobolectricTestRunner::class)
class FloorPlanAndPricingTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        UserSession.overrideFlag(FeatureFlag.UNIT_LEVEL_SHOPPING, "true")
    }

    @After
    fun tearDown() {
        UserSession.clearOverrides()
        AppFromStart.stop()
    }

    private val unitNumber = Regex("\\d{3,4}")

    @Test
    fun calculatorAndFloorPlanOpenFromThePage() {
        val (ldp, _) = ListingPageSupport.open()
        val page = ComposeTree(ldp)

        // Cost calculator: pick a unit in the sheet, its monthly costs (its rent and the required monthly fees: trash, $15)
        // and its one-time costs show.
        ListingPageSupport.scrollTo(ldp, "Get Started")
        page.click("Get Started")
        assertTrue(page.texts().toString(), "STUDIO" in page.texts()) // the first bed group heads the unit sheet
        val unit = page.texts().first { it.matches(unitNumber) }
        val rent = page.texts().drop(page.texts().indexOf(unit)).first { it.startsWith("$") }.filter(Char::isDigit).toInt()
        page.click(unit)
        val calc = ComposeTree(AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no calculator")))
        calc.await("the unit's pricing") { hasText("Unit $unit") && hasText("Due Monthly") && hasText("Due One Time") }
        assertEquals("$" + "%,d".format(rent + 15), calc.texts().let { it[it.indexOf("Due Monthly") + 1] })

        // A floor plan: its available units, one unit's details, then its map.
        val planScreen = ListingPageSupport.floorPlan(ldp)
        val plan = ComposeTree(planScreen)
        plan.click(plan.texts().first { it.matches(unitNumber) })
        ListingPageSupport.scrollTo(planScreen, "Unit Map")
        plan.await("the unit's details") { hasText("Unit Details") && hasText("Lease Information") }
        plan.click("Unit Map")
        assertTrue(plan.texts().toString(), ListingPageSupport.webView(planScreen) != null)
        assertEquals("file:///android_asset/unitmap.html", shadowOf(ListingPageSupport.webView(planScreen)).lastLoadedUrl)
    }
}
