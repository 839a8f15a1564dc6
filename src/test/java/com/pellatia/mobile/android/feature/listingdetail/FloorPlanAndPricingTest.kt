package com.pellatia.mobile.android.feature.listingdetail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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

/** J21: on the listing page (unit-level shopping on), the cost calculator prices a chosen unit; a floor plan opens its details, a unit's details and its map. */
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

        // Cost calculator: pick a unit in the sheet, its monthly and one-time costs show.
        ListingPageSupport.scrollTo(ldp, "Get Started")
        page.click("Get Started")
        val unit = page.texts().first { it.matches(unitNumber) }
        page.click(unit)
        val calc = ComposeTree(AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no calculator")))
        calc.await("the unit's pricing") { hasText("Unit $unit") && hasText("Due Monthly") && hasText("Due One Time") }

        // A floor plan: its available units, one unit's details, then its map.
        ListingPageSupport.scrollTo(ldp, "Unit Available")
        page.click(page.texts().first { it.endsWith("Unit Available") || it.endsWith("Units Available") })
        val planScreen = AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no floor plan"))
        val plan = ComposeTree(planScreen)
        plan.await("the floor plan") { hasText("Floor Plans") }
        ListingPageSupport.scrollTo(planScreen, "Available Units")
        plan.click(plan.texts().first { it.matches(unitNumber) })
        ListingPageSupport.scrollTo(planScreen, "Unit Map")
        plan.await("the unit's details") { hasText("Unit Details") && hasText("Lease Information") }
        plan.click("Unit Map")
        fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        assertTrue(plan.texts().toString(), webView(planScreen.window.decorView) != null)
        assertEquals("file:///android_asset/unitmap.html", shadowOf(webView(planScreen.window.decorView)).lastLoadedUrl)
    }
}
