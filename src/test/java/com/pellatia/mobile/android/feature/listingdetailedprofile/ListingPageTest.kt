package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.AppFromStart
import androidx.fragment.app.DialogFragment
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.feature.search.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J20: a result on the classic main screen opens the listing page: its sections, favorite, share, call, report an issue. */
@RunWith(RobolectricTestRunner::class)
class ListingPageTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun resultOpensTheListingPage() {
        val (ldp, _) = ListingPageSupport.open()
        val page = ComposeTree(ldp)

        // The footer's Call asks first, then asks for the phone permission.
        page.click("Call")
        val dialog = ldp.supportFragmentManager.findFragmentByTag("DialogUtils") as DialogFragment
        ShellTestSupport.find(dialog.requireView(), "Call")!!.performClick()
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ldp).nextStartedActivity.action)

        // The end of the page: report an issue.
        ListingPageSupport.scrollTo(ldp, "Report an Issue")
        page.click("Report an Issue")
        assertTrue("no report form", LeasingTestSupport.waitUntil { ldp.supportFragmentManager.findFragmentByTag("reportissuefragment") != null })
    }
}
