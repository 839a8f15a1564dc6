package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.ResultListItem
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

    private fun nodes(ldp: ListingDetailedProfileActivity): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots(ldp.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }

    /** Swipes the page's list up until a text containing [text] shows. */
    fun scrollTo(ldp: ListingDetailedProfileActivity, text: String) {
        val page = ComposeTree(ldp)
        repeat(40) {
            if (nodes(ldp).any { it.shows(text) }) return
            nodes(ldp).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
            page.settle(300)
        }
        throw AssertionError("'$text' not on the page: ${page.texts()}")
    }
}
