package com.pellatia.mobile.android.shell

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the shell tests need of the app's start while ApartmentsApp is not in the build yet. */
object ShellTestSupport {

    fun startApp(context: Context) {
        // the app's logging goes to Crashlytics: Firebase with local options, as in the app
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local").setApiKey("local").build()
            )
        }
        SharedPreferencesCache.init(context)
        Repository.init(context)
    }

    /** Runs the main looper until the condition holds (the view models answer on the main thread). */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // the clock moves on too, so that frames are drawn (views laid out) and delayed work runs
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            com.pellatia.AppFromStart.gpsFix()
            if (condition()) return true
            Thread.sleep(25)
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return condition()
    }

    /** The map of the main screen (behind MapFragment2's MapView; the maps stand-in keeps what is put on it). */
    fun map(main: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        mapView(main.mapFragment.requireView()).getMapAsync { map = it }
        check(waitUntil { map != null }) { "no map" }
        return map!!
    }

    /** The first map view under [view] (a screen's map, behind the maps stand-in). */
    fun mapView(view: View): MapView = find(view) { it is MapView } as MapView

    /** A finger on [view] along [points] (view coordinates): down at the first, up at the last, [stepMs] between moves. */
    fun touch(view: View, points: List<PointF>, stepMs: Long = 0) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, p: PointF) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.x, p.y, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, points.first())
        for (p in points.drop(1)) {
            if (stepMs > 0) {
                ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
                Thread.sleep(stepMs)
            }
            send(MotionEvent.ACTION_MOVE, p)
        }
        send(MotionEvent.ACTION_UP, points.last())
    }

    /** The main screen's search box tapped: its type-ahead overlay. */
    fun openTypeAhead(main: FragmentActivity): Fragment {
        val box = shown(main, R.id.tv_home_type_ahead)
        assertTrue("the search box is covered", seenAtCenter(box))
        box.performClick()
        AppFromStart.idle(500)
        val toolbar = main.supportFragmentManager.fragments.first { it is MainActivityToolbarFragment }
        return toolbar.childFragmentManager.findFragmentByTag(TypeAheadOverlayFragment.TAG)!!
    }

    /** The type-ahead opened, [place] typed, its suggestion reading [suggestion] clicked; the search it starts runs a while. */
    fun searchPlace(main: FragmentActivity, place: String, suggestion: String) {
        val search = openTypeAhead(main).requireView().findViewById<HomeFloatingSearchView>(R.id.fsv_type_ahead_search)
        search.findViewById<View>(R.id.fsv_search_text).requestFocus() // a first tap on the field takes its focus
        search.setText(place)
        pickSuggestion(findList(search), suggestion)
        AppFromStart.idle(3_000)
    }

    /** Waits until [list] shows the row reading [text] and clicks its clickable parent. */
    fun pickSuggestion(list: RecyclerView, text: String) {
        assertTrue("no suggestion shown", waitUntil { list.isShown && find(list, text)?.isShown == true })
        var clickable = find(list, text)!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
    }

    /** The first list under [view] (the view itself when it is one). */
    fun findList(view: View): RecyclerView = find(view) { it is RecyclerView } as RecyclerView

    /** The first text view under [view] that reads [text]. */
    fun find(view: View, text: String): View? = find(view) { it is TextView && it.text.toString() == text }

    /** The view of [id] that the user sees (the screen may hold others of that id, hidden), once it is laid out. */
    fun shown(activity: Activity, id: Int): View {
        val seen = { find(activity.window.decorView) { it.id == id && it.isShown && it.width > 0 && it.height > 0 } }
        assertTrue("no ${activity.resources.getResourceEntryName(id)} shown", waitUntil(5_000) { seen() != null })
        return seen()!!
    }

    /** What the user sees at ([x], [y]) on the screen: the topmost shown view there (in drawing order) that draws a background or takes taps. */
    fun topAt(view: View, x: Int, y: Int): View? {
        val bounds = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null
        if (view is ViewGroup) {
            val drawn = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
            for (child in drawn.reversed()) topAt(child.value, x, y)?.let { return it }
        }
        return view.takeIf { it.background != null || it.isClickable }
    }

    /** Whether the user sees [view] (or what it holds) at its center, not another view drawn over it. */
    fun seenAtCenter(view: View, at: View = view): Boolean {
        val bounds = Rect().also { at.getGlobalVisibleRect(it) }
        var top = topAt(view.rootView, bounds.centerX(), bounds.centerY())
        while (top != null && top !== view) top = top.parent as? View
        return top === view
    }

    /** The first view under [view] (the view itself first) that [what] takes. */
    fun find(view: View, what: (View) -> Boolean): View? {
        if (what(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), what)?.let { return it }
        return null
    }

    /** The user scrolls to the shown text view under [root] that reads [text] and taps its middle; it must have a size and lie within the window. */
    fun tapShown(root: View, text: String) {
        val v = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: throw AssertionError("'$text' not shown")
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        AppFromStart.idle(300)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        assertTrue("'$text' is not on the screen", v.width > 0 && v.height > 0 && x < v.rootView.width && y < v.rootView.height)
        touch(v.rootView, listOf(PointF(x, y)))
        AppFromStart.idle(300)
    }

    /** Whether [control] sits on the line of its [word]: both shown, the word's middle within the control's height. */
    fun onLineOf(control: View, word: View): Boolean {
        if (!control.isShown || !word.isShown || control.width == 0 || word.width == 0) return false
        val c = IntArray(2).also { control.getLocationOnScreen(it) }
        val w = IntArray(2).also { word.getLocationOnScreen(it) }
        return w[1] + word.height / 2 in c[1]..c[1] + control.height
    }

    /** The user scrolls to [view] (as [tapShown] does to a text): whether it then lies whole within its window, with a size. */
    fun scrolledIntoWindow(view: View): Boolean {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        AppFromStart.idle(300)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return view.isShown && view.width > 0 && view.height > 0 && at[1] >= 0 && at[1] + view.height <= view.rootView.height
    }
}
