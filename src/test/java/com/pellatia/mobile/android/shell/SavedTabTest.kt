package com.pellatia.mobile.android.shell

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.AddANoteFragment
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.texts
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Saved tab (and its notes) from the app's start: the Saved tab's favorites list and map, contacted properties, notes, my applications after applying. */
@RunWith(RobolectricTestRunner::class)
class SavedTabTest {

    @Before
    fun setUp() {
        FavoritesViewModel.clearAllFavoritesFromLocalList() // one process runs many app starts
        AppFromStart.startServer()
    }

    @After
    fun tearDown() {
        UserSession.clearOverrides()
        FavoritesViewModel.clearAllFavoritesFromLocalList()
        AppFromStart.stop()
    }

    /** Opens the Saved tab on page [tab] (its page holds [shown]); returns the page's list once it has a row, laid out. */
    private fun savedList(main: MainActivity, tab: Int, shown: Int): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_saved
        AppFromStart.idle(500)
        main.findViewById<TabLayout>(R.id.savedTabLayout).getTabAt(tab)!!.select()
        val list = { (main.findViewById<View>(shown)?.parent as? View)?.findViewById<RecyclerView>(R.id.recycler) }
        assertTrue("no row in the list", LeasingTestSupport.waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 })
        return list()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 4000)
        }
    }

    @Test
    fun favoriteShowsInTheSavedTabListAndMap() {
        val main = AppFromStart.run() as MainActivity
        // what the heart on a placard calls ("Timber Place", a listing of the stand-in data)
        FavoritesViewModel.addOrRemoveFavorite("hkk5qpg", MainActivityViewModel.searchCriteria)
        val list = savedList(main, 0, R.id.savedFavoritesResultsListContainer)
        assertEquals("1 Favorite", main.findViewById<TextView>(R.id.savedFavoritesCount).text.toString())
        assertTrue(LeasingTestSupport.texts(list).toString(), LeasingTestSupport.texts(list).any { it.contains("Timber Place") })
        // the user sees the Saved tab (not the search results nor the Filters button through it), no empty-state card over the row
        val saved = main.findViewById<View>(R.id.fl_saved_container)
        assertTrue(ShellTestSupport.seenAtCenter(saved))
        assertFalse(ShellTestSupport.seenAtCenter(main.findViewById(R.id.filter_button)))
        assertFalse(ShellTestSupport.seenAtCenter(main.findViewById(R.id.list_fcv_result_list)))
        val favorites = list.parent as View
        for (empty in listOf(R.id.favoritesEmptyCard, R.id.favoritesEmptySignIn, R.id.favoritesEmptyCreateAccount, R.id.contactedEmptySignIn)) {
            assertFalse(favorites.findViewById<View>(empty).isShown)
        }

        ShellTestSupport.shown(main, R.id.tv_go_to_map_view).performClick()
        val toList = ShellTestSupport.shown(main, R.id.tv_go_to_list_view)
        var pins = 0
        (toList.parent as View).findViewById<View>(R.id.fl_map_container).findMapView()!!.getMapAsync { pins = it.markers.size }
        AppFromStart.idle(200)
        assertEquals(1, pins)

        // the Account tab shows its own screen
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_account
        AppFromStart.idle(500)
        assertTrue(ShellTestSupport.seenAtCenter(main.findViewById(R.id.fl_account_container)))
    }

    /** A favorite's "Add a note" in the saved list; the note is saved and shows on the row. */
    @Test
    fun noteAddedToAFavoriteShowsOnItsRow() {
        val main = AppFromStart.run() as MainActivity
        FavoritesViewModel.addOrRemoveFavorite("5nn3t25", MainActivityViewModel.searchCriteria) // "Ocotillo Gardens"
        val list = savedList(main, 0, R.id.savedFavoritesResultsListContainer)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_add_a_note).performClick()
        AppFromStart.idle(500)
        val note = main.supportFragmentManager.findFragmentByTag(AddANoteFragment.TAG)!!.requireView()
        assertTrue(ShellTestSupport.waitUntil { ShellTestSupport.seenAtCenter(note.findViewById(R.id.et_add_note)) })
        assertFalse(ShellTestSupport.seenAtCenter(main.findViewById(R.id.filter_button)))
        // spaces alone are no note: Save stays off while they are typed
        repeat(2) { note.findViewById<EditText>(R.id.et_add_note).append(" ") }
        assertFalse("Save on for spaces", note.findViewById<View>(R.id.tv_note_save).isEnabled)
        note.findViewById<EditText>(R.id.et_add_note).setText("Ask about parking")
        note.findViewById<View>(R.id.tv_note_save).performClick()
        AppFromStart.idle(1_000)

        assertEquals(null, main.supportFragmentManager.findFragmentByTag(AddANoteFragment.TAG))
        assertEquals("Ask about parking", FavoritesViewModel.getFavoriteNote("5nn3t25"))
        list.layout(0, 0, 1080, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ask about parking", row.findViewById<TextView>(R.id.tv_show_notes_text).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.cl_view_notes).visibility)
    }

    /** A result's phone button (the call permission granted): the property shows under Saved › Contacted. */
    @Test
    fun calledPropertyShowsInContacted() {
        val app = RuntimeEnvironment.getApplication()
        // Android grants only a permission the manifest asks for; the grant below stands in for the user's answer
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.contains(Manifest.permission.CALL_PHONE))
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = AppFromStart.run() as MainActivity
        val results = { MainActivityViewModel.resultListItems.orEmpty().filter { it.placard?.phoneNumber != null } }
        if (!LeasingTestSupport.waitUntil(10_000) { results().isNotEmpty() }) main.executeSearch()
        assertTrue("no results", LeasingTestSupport.waitUntil { results().isNotEmpty() })
        val item = results().first()
        main.resultItemSelectedPhone(ClickThroughPageType.ResultListPlacard, item)
        // the user comes back from the call: the contact is stored by then (a Contacted tab opened while it is being
        // stored keeps the list it read before)
        assertTrue(LeasingTestSupport.waitUntil { ContactedPropertiesViewModel.getAllOrderedByLastContacted().any { it.listingKey == item.listingKey } })

        val list = savedList(main, 1, R.id.savedContactedCount)
        assertEquals("1 Contacted Property", main.findViewById<TextView>(R.id.savedContactedCount).text.toString())
        val street = item.placard.listingAddress.addressLineOne
        // the list shows 100 ms after its rows come
        assertTrue(LeasingTestSupport.texts(list).toString(), LeasingTestSupport.waitUntil { LeasingTestSupport.texts(list).any { it.contains(street) } })
        for (empty in listOf(R.id.contactedEmptyCard, R.id.contactedEmptySignIn, R.id.contactedEmptyCreateAccount, R.id.favoritesEmptySignIn)) {
            assertFalse((list.parent as View).findViewById<View>(empty).isShown)
        }
    }

    @Test
    fun viewApplicationAtTheEndOfOnlineLeasingOpensMyApplications() {
        LeasingTestSupport.installBrowser()
        val main = AppFromStart.run() as MainActivity
        val results = { MainActivityViewModel.resultListItems.orEmpty().filter { it.placard?.primaryImage != null } }
        if (!LeasingTestSupport.waitUntil(10_000) { results().isNotEmpty() }) main.executeSearch()
        assertTrue("no results", LeasingTestSupport.waitUntil { results().isNotEmpty() })
        // a result's online application, left by its last page's "View application"
        MainActivityViewModel.applyForListingRental(main, results().first().placard)
        val leasing = shadowOf(main).nextStartedActivityForResult
        assertEquals(OnlineLeasingActivity::class.java.name, leasing.intent.component?.className)
        shadowOf(main).receiveResult(leasing.intent, OnlineLeasingActivity.VIEW_APPLICATIONS, null)
        val nav = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        assertTrue("not my applications", LeasingTestSupport.waitUntil {
            nav.selectedItemId == R.id.bottom_nav_saved && main.findViewById<TabLayout>(R.id.savedTabLayout)?.selectedTabPosition == 2
        })
        // the user signs in there: its sign-in buttons go
        shadowOf(main).clearNextStartedActivities() // the leasing screen's start, already followed above
        ShellTestSupport.shown(main, R.id.applicationEmptySignIn).performClick()
        LeasingTestSupport.signInFrom(main, "dana.reyes", "Renter#2024")
        val signIn = listOf(R.id.applicationEmptySignIn, R.id.applicationEmptyCreateAccount).map { main.findViewById<View>(it) }
        assertTrue("sign-in buttons still shown", LeasingTestSupport.waitUntil { Repository.isLoggedIn() && signIn.none { it.isShown } })
    }

    /** The feedback survey, offered on the Saved tab from the second start, is not left empty and buttonless when the screen turns. */
    @Test
    fun surveyOnTheSavedTabIsNotLeftEmptyWhenTheScreenTurns() {
        UserSession.overrideFlags(mapOf(FeatureFlag.SURVEY_ENABLED to "true", FeatureFlag.SURVEY_URL to "http://localhost:8089/site/survey"))
        AppFromStart.run() // the first start
        val app = RuntimeEnvironment.getApplication()
        val splash = AppFromStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, AppFromStart.settle(splash)).setup()
        main.get().findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_saved
        AppFromStart.idle(500)
        assertNotNull(main.get().supportFragmentManager.findFragmentByTag("AppSurveyManager"))
        main.recreate()
        AppFromStart.idle(500)
        assertNull(main.get().supportFragmentManager.findFragmentByTag("AppSurveyManager"))
    }

    private fun View.findMapView(): MapView? = when (this) {
        is MapView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findMapView() }
        else -> null
    }
}
