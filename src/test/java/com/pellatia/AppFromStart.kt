package com.pellatia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the app from its start the way Android does: the manifest's Application (Robolectric made it), then the
 * launcher activity, then each activity the resumed one starts, until none is started. The host's part that
 * Robolectric does not play is done here: the media player finishes the splash video.
 */
object AppFromStart {

    /** Launches the launcher and follows started activities; returns the last resumed activity. */
    fun run(maxHops: Int = 8): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        // An intent without a component is for another app (a browser, a store): the start ends there.
        while (intent?.component != null && hops++ < maxHops) {
            activity = launch(intent!!)
            // A main screen starts another activity only at once (the flag's other main screen), if at all.
            intent = settle(activity, if (activity.javaClass.simpleName == "MainActivity") 3_000 else 20_000)
        }
        return activity ?: throw AssertionError("no activity resumed")
    }

    /** Launches one activity for [intent], the way the system would on its start. */
    fun launch(intent: Intent): Activity {
        val name = intent.component!!.className
        val type = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("$name is not in the build yet (see README, src/excluded)", e)
        }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
    }

    /** Runs the main looper (letting background calls answer) until [activity] starts another activity, or [millis] pass. */
    fun settle(activity: Activity, millis: Long = 20_000): Intent? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            finishVideos(activity.window.decorView)
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return next
            Thread.sleep(50)
        }
        return null
    }

    /** Runs the main looper for [millis], letting background calls to the stand-in server answer. */
    fun idle(millis: Long = 2_000) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun finishVideos(view: View) {
        if (view is VideoView) {
            val shadow = shadowOf(view)
            shadow.onPreparedListener?.onPrepared(null)
            // Only a video the app has started plays to its end (the splash starts it once the start may go on).
            if (view.isPlaying) shadow.onCompletionListener?.onCompletion(null)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) finishVideos(view.getChildAt(i))
    }
}
