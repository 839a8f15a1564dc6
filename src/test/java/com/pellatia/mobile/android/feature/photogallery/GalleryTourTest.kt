package com.pellatia.mobile.android.feature.photogallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingFragment
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog
import com.pellatia.mobile.android.helpers.PlacardUtils
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** From the start: a result's media gallery on the main screen; its Tour opens the scheduler of a listing with online tours. */
@RunWith(RobolectricTestRunner::class)
class GalleryTourTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun tourOpensTheScheduler() {
        val main = AppFromStart.run() as MainActivity
        ShellTestSupport.searchPlace(main, "Port Alder", "Port Alder, OR")
        main.findViewById<View>(R.id.tv_go_to_list_view).performClick()
        // Timber Place (the stand-in offers it online tours): its row, scrolled to, loads its media.
        val list = main.listFragment!!
        val item = { list.items.firstOrNull { it.listingKey == "hkk5qpg" && it.placard != null } }
        assertTrue("no row", waitUntil { item() != null })
        list.requireView().findViewById<RecyclerView>(R.id.recycler).scrollToPosition(list.getItemPosition(item()!!))
        assertTrue("no media", waitUntil { (item()!!.listingAttachments?.size ?: 0) > 1 })
        ShadowChoreographer.setPaused(true)   // the gallery's frames come as the clock moves (its endless loading animation)
        // the row's 3D tour opens the listing's gallery over the main screen
        PlacardUtils.resultItemSelected3D(main, item()!!.listingKey, item()!!.listingAttachments, item()!!.placard.propertyName, false)
        val gallery = { main.supportFragmentManager.findFragmentByTag("media_gallery_dialog") as MediaGalleryDialog? }
        assertTrue("no gallery", waitUntil { gallery()?.view != null })
        val screen = ComposeTree(main)
        screen.await("the gallery's Tour") { hasText("Tour") }
        // Tour, in the footer at the window's bottom, tapped where the user sees it (not under the gallery's tabs).
        ListingPageSupport.tap(main, "Tour", root = gallery()!!.dialog!!.window!!.decorView)
        assertTrue("no scheduler", waitUntil {
            gallery()!!.childFragmentManager.findFragmentByTag(OnlineSchedulingFragment::class.java.simpleName)?.view != null
        })
    }
}
