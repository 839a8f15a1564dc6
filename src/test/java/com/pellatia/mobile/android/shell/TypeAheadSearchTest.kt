package com.pellatia.mobile.android.shell

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J4 type-ahead from the main screen: typed text gives places, and the chosen place becomes the search.
 */
@RunWith(RobolectricTestRunner::class)
class TypeAheadSearchTest {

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
        main.findViewById<View>(R.id.tv_home_type_ahead).performClick()
        AppFromStart.idle(500)
        val toolbar = main.supportFragmentManager.fragments.first { it is MainActivityToolbarFragment }
        val overlay = toolbar.childFragmentManager.findFragmentByTag(TypeAheadOverlayFragment.TAG) as TypeAheadOverlayFragment
        val search = overlay.requireView().findViewById<HomeFloatingSearchView>(R.id.fsv_type_ahead_search)
        search.setActivated(true)
        search.setText("Port Alder")
        val list = findList(search)
        assertTrue("no suggestion", ShellTestSupport.waitUntil { list.adapter!!.itemCount > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        var clickable = find(list, "Port Alder, OR")!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        AppFromStart.idle(3_000)
        assertEquals("Port Alder, OR", MainActivityViewModel.searchName)
        assertEquals("Port Alder, OR", main.findViewById<TextView>(R.id.tv_home_type_ahead).text.toString())
    }

    private fun findList(view: View): RecyclerView =
        (view as? RecyclerView) ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            view.getChildAt(i).let { if (it is ViewGroup) runCatching { findList(it) }.getOrNull() else null }
        }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
