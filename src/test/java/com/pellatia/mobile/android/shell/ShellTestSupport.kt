package com.pellatia.mobile.android.shell

import android.content.Context
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.pellatia.mobile.android.activities.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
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
        fun mapView(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }
        var map: GoogleMap? = null
        mapView(main.mapFragment.requireView())!!.getMapAsync { map = it }
        check(waitUntil { map != null }) { "no map" }
        return map!!
    }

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
}
