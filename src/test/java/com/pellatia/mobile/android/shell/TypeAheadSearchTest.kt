/*
 * Drives the app's main screen under Robolectric against a server started for each test. It opens
 * the type-ahead overlay, checks its search field, and checks that Cancel closes the overlay. It
 * then searches a place and checks that the full place name reaches both the view model and the
 * home screen's type-ahead text.
 */
package com.pellatia.mobile.android.shell

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Type-ahead from the main screen: typed text gives places, and the chosen place becomes the search.
 */
@RunWith(RobolectricTestRunner::class)
class TypeAheadSearchTest {

    /**
     * The server is started before the app each time, and tearDown stops it, so no test reuses
     * another test's server.
     */
    @Before
    fun setUp() {
        AppFromStart.startServer()
        ShellTestSupport.startApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    @Test
    @Config(application = ApartmentsApp::class)
    fun typedPlaceFromTheMainScreenBecomesTheSearch() {
        val main = AppFromStart.run() as FragmentActivity
        // the overlay's field spans its window with its hint; Cancel, on its line, closes the overlay
        val overlay = ShellTestSupport.openTypeAhead(main) as DialogFragment
        // The double-bang calls fail the test at once if the overlay has no dialog or window yet.
        val window = overlay.dialog!!.window!!.decorView
        val field = window.findViewById<TextView>(R.id.fsv_search_text)
        // The field counts only if it is shown, has a non-empty hint and is wider than half the
        // window; a 1080-pixel window needs a field over 540 pixels.
        assertTrue("no search field", field.isShown && !field.hint.isNullOrEmpty() && field.width > window.width / 2)
        ShellTestSupport.tapShown(window, "Cancel")
        // After Cancel, the dialog fragment is no longer attached to its fragment manager.
        assertFalse(overlay.isAdded)
        ShellTestSupport.searchPlace(main, "Port Alder", "Port Alder, OR")
        // The expected value is the full name "Port Alder, OR" rather than the typed "Port Alder",
        // so the chosen place, not the query, becomes the search.
        assertEquals("Port Alder, OR", MainActivityViewModel.searchName)
        assertEquals("Port Alder, OR", main.findViewById<TextView>(R.id.tv_home_type_ahead).text.toString())
    }
}
