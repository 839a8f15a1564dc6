/*
 * Turns UNIT_LEVEL_SHOPPING on, opens one chosen listing, moves to its floor-plan screen and
 * applies from the apply sheet. It then checks the view intent the screen started and the lead the
 * server kept. setUp sets the override after starting the server, and tearDown clears overrides
 * before stopping it, so the flag does not carry into other tests.
 */
package com.pellatia.mobile.android.feature.listingdetail

import android.content.Intent
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A unit with an outside apply link: its Apply opens the apply sheet; the filled sheet sends the lead and opens the link. */
@RunWith(RobolectricTestRunner::class)
class ApplyLeadTest {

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

    @Test
    fun applySheetSendsTheLeadAndOpensTheApplyLink() {
        // The predicate picks the first result whose placard has this listing key.
        val (ldp, _) = ListingPageSupport.open { it.placard.listingKey == "hkk5qpg" }
        val planScreen = ListingPageSupport.floorPlan(ldp)
        val plan = ComposeTree(planScreen)
        ListingPageSupport.scrollTo(planScreen, "Apply Now")
        plan.click("Apply Now")
        plan.await("the apply sheet") { hasText("First Name") && hasText("Continue to Application") }
        // Fields are filled by index: first name, last name, email.
        listOf("Ann", "Lee", "ann.lee@example.com").forEachIndexed { i, text -> plan.type(text, i) }
        plan.click("Continue to Application")

        // settle gives the started intent or null; null fails and lists the texts still visible.
        val browser = AppFromStart.settle(planScreen) ?: error("the apply link did not open; visible: ${plan.texts()}")
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://localhost:8089/site/apply/hkk5qpg", browser.dataString)
        val lead = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("leads").getJSONObject(0)
        assertEquals("ann.lee@example.com", lead.getString("email"))
        // The lead names the unit, not only the listing.
        assertEquals("hkk5qpg-u101", lead.getString("unitKey"))
    }
}
