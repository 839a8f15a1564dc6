/*
 * Drives the app from its start to a listing page with unit-level shopping forced on, opens a
 * floor plan's screen and its tour scheduler, then turns the screen and checks that the fragment
 * manager still holds exactly one scheduler. The floor plan's screen is built by hand with
 * Robolectric from the intent the page started, so the test holds its controller and can drive the
 * configuration change itself. setUp starts the server and sets the flag before any screen opens;
 * tearDown clears both so the next test starts from defaults.
 */
package com.pellatia.mobile.android.feature.listingdetail

import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingFragment
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A floor plan's Tour opens the tour scheduler; when the device turns, the one scheduler stays, none is added. */
@RunWith(RobolectricTestRunner::class)
class FloorPlanTourTurnTest {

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
    fun aFloorPlanTourShowsItsSchedulerOnceAfterTheDeviceTurns() {
        val (ldp, _) = ListingPageSupport.open()
        val page = ComposeTree(ldp)
        ListingPageSupport.scrollTo(ldp, "Unit Available")
        page.click(page.texts().first { it.endsWith("Unit Available") || it.endsWith("Units Available") })
        // settle returns the intent the page started within its 5_000 limit, or null, which fails
        // the test at once.
        val planScreen = Robolectric.buildActivity(ListingDetailActivity::class.java, AppFromStart.settle(ldp, 5_000) ?: error("no floor plan")).setup()
        ComposeTree(planScreen.get()).await("the floor plan") { hasText("Floor Plans") }
        ComposeTree(planScreen.get()).click("Tour")
        // A lambda, so each call counts the fragments anew; after the turn, get() returns the
        // recreated activity and its own fragment manager.
        val schedulers = { planScreen.get().supportFragmentManager.fragments.count { it is OnlineSchedulingFragment } }
        assertTrue(LeasingTestSupport.waitUntil { schedulers() == 1 })
        // the device turns: the screen is made anew, and its view models and dialogs stay
        RuntimeEnvironment.setQualifiers("+land")
        planScreen.configurationChange().visible()
        // Its result is ignored: this gives a second scheduler time to appear before the count is
        // checked.
        LeasingTestSupport.waitUntil(3_000) { schedulers() > 1 }
        assertEquals(1, schedulers())
    }
}
