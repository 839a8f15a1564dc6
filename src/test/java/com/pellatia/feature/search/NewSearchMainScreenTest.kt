package com.pellatia.feature.search

import com.pellatia.mobile.android.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19 from the start: the bottom bar leads to the Compose Saved home (three tabs) and Account home (the account fragment). */
@RunWith(RobolectricTestRunner::class)
class NewSearchMainScreenTest {

    @Before fun start() = SearchTestSupport.startServer()
    @After fun stop() = SearchTestSupport.stop()

    @Test
    fun savedAndAccountTabs() {
        val screen = SearchTestSupport.openApp()
        val activity = screen.activity as androidx.fragment.app.FragmentActivity

        screen.click(activity.getString(R.string.bottom_nav_saved))
        screen.await("saved home") { hasText("Favorites") && hasText("Contacted") && hasText("Applications") }

        screen.click(activity.getString(R.string.bottom_nav_account))
        screen.await("account home") { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "AccountFragment" } }
        val account = activity.findViewById<android.view.View>(com.pellatia.feature.account.R.id.btnAccountSignIn)
        assertTrue(account.isShown)
    }
}
