/*
 * Starts the app with a local server and an installed browser, waits for placard results, taps
 * save search and signs in, then fills the save-search form with a name. It checks that Save sits
 * below the name field, taps it as a finger would, and expects the form to close and a success
 * toast to show. Last, it opens the type-ahead and waits for the saved name among its texts. The
 * server is started before each test and stopped after it, so every run begins from a fresh start.
 */
package com.pellatia.mobile.android.shell

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Save search from the app's start: "save search" asks the user to sign in; the named search is kept by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SaveSearchTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        LeasingTestSupport.installBrowser()
    }

    @After fun tearDown() = AppFromStart.stop()

    @Test
    fun savedSearchIsKeptAfterSignIn() {
        val main = AppFromStart.run() as MainActivity
        val results = { MainActivityViewModel.resultListItems.orEmpty().any { it.placard != null } }
        // When no placard result has come within 10 seconds, the search is started once by hand,
        // and the assertion below then waits for the results again.
        if (!LeasingTestSupport.waitUntil(10_000, results)) main.executeSearch()
        assertTrue(LeasingTestSupport.waitUntil(condition = results))
        main.findViewById<View>(R.id.tv_save_search).performClick()
        LeasingTestSupport.signInFrom(main, "dana.reyes", "Renter#2024")
        // The form is read again on each call because its fragment comes only after sign-in and
        // goes when the search is saved, so null means both "not yet" and "closed".
        val form = { main.supportFragmentManager.findFragmentByTag("SaveSearchFragment")?.view }
        assertTrue("no save-search form", LeasingTestSupport.waitUntil { form() != null })
        val name = form()!!.findViewById<TextInputLayout>(R.id.search_name_input_layout)
        name.editText!!.setText("Near the river")
        // Save lies below the name field, not over it
        val save = form()!!.findViewById<View>(R.id.btnSubmit)
        // Compares screen y values: with the name field's top at 400 and its height 120, Save's
        // top must be at 520 or more.
        assertTrue("Save is drawn over the name", screenTop(save) >= screenTop(name) + name.height)
        // A real touch at the text's middle, not performClick, so a covered or off-window Save
        // fails here.
        ShellTestSupport.tapShown(save.rootView, "Save")
        assertTrue("not saved", LeasingTestSupport.waitUntil { form() == null })
        assertTrue(ShadowToast.showedToast(main.getString(R.string.search_saved_successfully)))
        // the type-ahead lists the user's saved searches from the server
        main.findViewById<View>(R.id.tv_home_type_ahead).performClick()
        val toolbar = main.supportFragmentManager.fragments.first { it is MainActivityToolbarFragment }
        // The overlay belongs to the toolbar fragment's own child manager, not to the activity's.
        val overlay = { toolbar.childFragmentManager.findFragmentByTag(TypeAheadOverlayFragment.TAG)?.view }
        assertTrue(LeasingTestSupport.waitUntil { overlay()?.let { "Near the river" in LeasingTestSupport.texts(it) } == true })
    }

    private fun screenTop(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}
