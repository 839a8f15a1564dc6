package com.pellatia.feature.search

import android.app.Application
import com.pellatia.mobile.android.MainActivity
import com.pellatia.mobile.android.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J16 and J19 as a user meets them: the NEW_SRP main screen opens on the search home (search bar, filter pills,
 * a filter sheet), and the bottom bar leads to the Compose Saved home (three tabs) and Account home (the account
 * fragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewSearchMainScreenTest {

    @Before fun start() = SearchTestSupport.start()
    @After fun stop() = SearchTestSupport.stop()

    @Test
    fun searchHomeThenSavedAndAccountTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeTree(activity)
        screen.await("search home") { hasText("Beds & Baths") && hasText("Filter & Sort") }

        // A pill opens its filter sheet.
        screen.click("Pets")
        screen.await("pets sheet") { texts().any { it.startsWith("View ") && it.endsWith(" Results") } }
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle()

        screen.click(activity.getString(R.string.bottom_nav_saved))
        screen.await("saved home") { hasText("Favorites") && hasText("Contacted") && hasText("Applications") }

        screen.click(activity.getString(R.string.bottom_nav_account))
        screen.await("account home") { activity.findViewById<android.view.View>(com.pellatia.feature.account.R.id.account_fragment_container) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentById(com.pellatia.feature.account.R.id.account_fragment_container))
        assertTrue(activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "AccountFragment" })
    }
}
