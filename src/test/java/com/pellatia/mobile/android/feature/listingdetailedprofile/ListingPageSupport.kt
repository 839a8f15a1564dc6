package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport

/** The listing page reached from the app's start (a result of the main screen), and the user's gestures on it. */
object ListingPageSupport {

    /** Launcher, main screen, the listing page of the first result that [pick] takes, once the listing has loaded. */
    fun open(pick: (ResultListItem) -> Boolean = { true }): Pair<ListingDetailedProfileActivity, ResultListItem> {
        val main = AppFromStart.run() as MainActivity
        val (ldp, item) = LeasingTestSupport.listingPage(main, pick)
        ldp as ListingDetailedProfileActivity
        ComposeTree(ldp).await("the listing") { hasText(item.placard.propertyName) && !ldp.loadProgressState.value }
        return ldp to item
    }

    /** From the page, its first floor plan with units available: the floor plan's screen, scrolled to its available units. */
    fun floorPlan(ldp: Activity): Activity {
        val page = ComposeTree(ldp)
        scrollTo(ldp, "Unit Available")
        page.click(page.texts().first { it.endsWith("Unit Available") || it.endsWith("Units Available") })
        val planScreen = AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no floor plan"))
        ComposeTree(planScreen).await("the floor plan") { hasText("Floor Plans") }
        scrollTo(planScreen, "Available Units")
        return planScreen
    }

    private fun nodes(ldp: Activity, root: View = ldp.window.decorView): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }

    /** Swipes the page's list (or another screen's first list) up by [step] until a text containing [text] shows. */
    fun scrollTo(ldp: Activity, text: String, step: Float = 600f) {
        val page = ComposeTree(ldp)
        repeat(40) {
            if (nodes(ldp).any { it.shows(text) }) return
            nodes(ldp).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, step)
            page.settle(300)
        }
        throw AssertionError("'$text' not on the page: ${page.texts()}")
    }

    /** Where on [screen] (or a dialog's [root] over it) a text or a picture's description containing [text] shows; null when it does not. */
    fun shown(screen: Activity, text: String, root: View = screen.window.decorView): Rect? = nodes(screen, root).firstOrNull {
        it.shows(text) || it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> text in d }
    }?.boundsInWindow

    /** The first web view on [screen] (a page's tour viewer, unit map), null while none shows. */
    fun webView(screen: Activity): WebView? = ShellTestSupport.find(screen.window.decorView) { it is WebView } as WebView?

    /** A finger taps what shows [text] (a text or a picture's description), or the picture the text lies on (unless [onText]: a link drawn over a picture); on a dialog's window with [root]. */
    fun tap(screen: Activity, text: String, onText: Boolean = false, root: View = screen.window.decorView) {
        val at = shown(screen, text, root)?.center ?: throw AssertionError("'$text' not shown: ${ComposeTree(screen).texts()}")
        val under = nodes(screen, root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(at) }
            .minByOrNull { it.boundsInWindow.width * it.boundsInWindow.height }
        val point = if (onText) at else under?.boundsInWindow?.center ?: at
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(down, down + 50, action, point.x, point.y, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
        }
        ComposeTree(screen).settle(300)
    }
}
