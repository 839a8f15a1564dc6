package com.pellatia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: boots the app under Robolectric the way Android does (the manifest's Application, then the launcher
 * activity, following each activity that is started), with the stand-in server of stubs/ running, and leaves
 * target/start.png (a screenshot of the resumed screen) and target/start.txt (its visible views: class, id, text).
 * The start itself is AppFromStart's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Before
    fun startServer() {
        AppFromStart.startServer()
    }

    @After
    fun stopServer() {
        AppFromStart.stop()
    }

    @Test
    fun start() {
        report(AppFromStart.run())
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
