package com.pellatia.feature.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Reads and taps a Compose screen through its semantics tree (the app has no Compose test library). */
class ComposeTree(val activity: Activity) {

    /** Lets frames, effects and posted work run for [ms] of looper time. */
    fun settle(ms: Long = 300) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            left -= 16
        }
        // Compose lays out changed content while drawing, and Robolectric does not draw: lay out as the
        // Compose test library does.
        roots().forEach { it.measureAndLayoutForTest() }
    }

    private fun roots(): List<ViewRootForTest> {
        // A modal bottom sheet is a dialog window of its own.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return roots(activity.window.decorView) + (dialog?.window?.decorView?.let { roots(it) } ?: emptyList())
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun hasText(text: String) = texts().any { it == text }

    /** Taps the nearest clickable node that shows [text] (itself or an ancestor; the first such where a title shows it too), else one described so (an icon). */
    fun click(text: String) {
        fun clickable(n: SemanticsNode): SemanticsNode? {
            var node: SemanticsNode? = n
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node
        }
        val shown = nodes().filter { text in it.texts() }
            .ifEmpty { nodes().filter { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        if (shown.isEmpty()) fail("no node shows '$text'; visible: ${texts()}")
        val node = shown.firstNotNullOfOrNull { clickable(it) }
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: fail("'$text' is not clickable") as Nothing
        action.invoke()
        settle()
    }

    /** Types [text] into the first text field, or the one at [index] in the screen's order. */
    fun type(text: String, index: Int = 0) {
        fun field() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.getOrNull(index)
        await("a text field") { field() != null }
        val field = field()!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Taps the clickable inside the row that shows [text] (e.g. its remove icon, its switch). */
    fun clickInRow(text: String) {
        fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null
        fun inner(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { if (clickable(it)) it else inner(it) }
        var row: SemanticsNode? = nodes().firstOrNull { text in it.texts() } ?: fail("no row shows '$text'") as Nothing
        while (row != null && !clickable(row) && inner(row) == null) row = row.parent
        inner(row ?: fail("no row shows '$text'") as Nothing)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Moves the slider thumb at [index] in the screen's order to [value] (a drag, as a screen reader adjusts it). */
    fun slide(value: Float, index: Int = 0) {
        val thumb = nodes().filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }.getOrNull(index)
            ?: fail("no slider thumb $index") as Nothing
        thumb.config[SemanticsActions.SetProgress].action!!.invoke(value)
        settle()
    }

    /** The system back key. */
    fun back() {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }

    fun await(what: String, timeoutMs: Long = 15_000, done: ComposeTree.() -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            settle(64)
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; visible: ${texts()}")
    }
}
