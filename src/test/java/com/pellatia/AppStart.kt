package com.pellatia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.io.File

/**
 * The start: boots the app under Robolectric the way Android does (the manifest's Application, then the launcher
 * activity, following each activity that is started), with the stand-in server of stubs/ running, and leaves
 * target/start.png (a screenshot of the resumed screen) and target/start.txt (its visible views: class, id, text).
 * The host's part that Robolectric does not play is done here: the media player finishes the splash video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Before
    fun startServer() {
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 8) {
            activity = launch(intent)
            intent = settle(activity)
        }
        assertNotNull("no activity resumed", activity)
        report(activity!!)
    }

    private fun launch(intent: Intent): Activity {
        val name = intent.component!!.className
        val type = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("$name is not in the build yet (see README, src/excluded)", e)
        }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
    }

    /** Runs the main looper (and lets the app's background calls answer) until the activity starts another one. */
    private fun settle(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            finishVideos(activity.window.decorView)
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return next
            Thread.sleep(50)
        }
        return null
    }

    private fun finishVideos(view: View) {
        if (view is VideoView) {
            val shadow = shadowOf(view)
            shadow.onPreparedListener?.onPrepared(null)
            shadow.onCompletionListener?.onCompletion(null)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) finishVideos(view.getChildAt(i))
    }

    private fun report(activity: Activity) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val root = activity.window.decorView
        val out = File("target").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = StringBuilder("${activity.javaClass.name}\n")
        dump(root, 0, text)
        File(out, "start.txt").writeText(text.toString())
    }

    private fun dump(view: View, depth: Int, text: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        text.append("  ".repeat(depth)).append(view.javaClass.name)
        if (id != null) text.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) text.append(" \"").append(view.text).append('"')
        text.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, text)
    }
}
