package com.pellatia.feature.search

import android.graphics.PointF
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The new search main screen from the start: the bottom bar leads to the Compose Saved home, whose Favorites and Contacted tabs list the
 * user's favorites and contacted properties, and to the Account home, whose links open the Saved home on their tab.
 */
@RunWith(RobolectricTestRunner::class)
class NewSearchMainScreenTest {

    @Before fun start() {
        FavoritesViewModel.clearAllFavoritesFromLocalList() // one process runs many app starts
        SearchTestSupport.startServer()
        LeasingTestSupport.installBrowser()
    }
    @After fun stop() {
        SearchTestSupport.stop()
        FavoritesViewModel.clearAllFavoritesFromLocalList()
    }

    @Test
    fun savedAndAccountTabs() {
        val screen = SearchTestSupport.openApp()
        val activity = screen.activity as androidx.fragment.app.FragmentActivity
        val shows = { text: String -> LeasingTestSupport.texts(activity.window.decorView).any { text in it } }
        // what a listing's heart and its Call call (listings of the stand-in data)
        FavoritesViewModel.addOrRemoveFavorite("hkk5qpg", MainActivityViewModel.searchCriteria) // "Timber Place"
        ContactedPropertiesViewModel.update("5nn3t25", null, Date()) // "Ocotillo Gardens"

        screen.click(activity.getString(R.string.bottom_nav_saved))
        screen.await("saved home: favorites") { hasText("Contacted") && shows("1 Favorite") && shows("Timber Place") }
        // Back over the list leaves the Saved home (the list hands the press on to the navigation)
        screen.back()
        screen.await("search home") { hasText("Filter & Sort") }
        screen.click(activity.getString(R.string.bottom_nav_saved))
        screen.await("saved home again") { shows("Timber Place") }
        // its map: a pin's placard (this host takes no placard callbacks)
        activity.findViewById<View>(R.id.tv_go_to_map_view).also { assertTrue(it.isShown) }.performClick()
        val mapView = ShellTestSupport.mapView(activity.findViewById(R.id.fl_map_container))
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        screen.await("the favorite's pin") { map?.markers.orEmpty().size == 1 }
        val at = map!!.projection.toScreenLocation(map!!.markers.first().position)
        ShellTestSupport.touch(mapView, listOf(PointF(at.x.toFloat(), at.y - 5f)))
        // the placard sits in the favorites list's own child manager
        fun placardShown(fm: FragmentManager): Boolean =
            fm.findFragmentByTag("PlacardFragment")?.view?.isShown == true || fm.fragments.any { placardShown(it.childFragmentManager) }
        screen.await("its placard") { placardShown(activity.supportFragmentManager) }
        screen.click("Contacted")
        screen.await("contacted properties") { shows("1 Contacted Property") && shows("3589 Alder St") }

        screen.click(activity.getString(R.string.bottom_nav_account))
        screen.await("account home") { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "AccountFragment" } }
        val account = { id: Int -> activity.findViewById<View>(id).also { assertTrue(it.isShown) } }
        account(com.pellatia.feature.account.R.id.btnAccountSignIn).performClick()
        LeasingTestSupport.signInFrom(activity, "dana.reyes", "Renter#2024")
        screen.await("signed in") { shows("Favorite Properties") }

        // the Saved home was left on Contacted: each link opens its own tab
        account(com.pellatia.feature.account.R.id.tvFavoriteProperties).performClick()
        screen.await("saved home on favorites") { shows("Timber Place") && !shows("3589 Alder St") }
        screen.click(activity.getString(R.string.bottom_nav_account))
        screen.await("account home") { shows("Rental Applications") }
        account(com.pellatia.feature.account.R.id.tvRentalApplications).performClick()
        screen.await("saved home on applications") {
            activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SavedMyApplicationsFragment" && it.view?.isShown == true } &&
                !shows("Timber Place")
        }
    }
}
