package com.pellatia.mobile.android.feature.listingprofile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.adapters.v2.ResultsListAdapter
import com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsAdapter
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsFragment
import com.pellatia.mobile.android.feature.photogallery.videoplayer.VideoPlayerActivity
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport.waitUntil
import com.pellatia.onlineleasing.texts
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The older listing page (new LDP flag off) from the app's start: its reviews open in full, a review is marked
 * helpful and another flagged (the server keeps both); the page lists similar apartments; its media gallery
 * plays the listing's video.
 */
@RunWith(RobolectricTestRunner::class)
class OlderListingPageTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        LeasingTestSupport.installBrowser()
        UserSession.overrideFlag(FeatureFlag.NEW_LDP_ENABLED, "false")
    }

    @After
    fun tearDown() {
        UserSession.clearOverrides()
        AppFromStart.stop()
    }

    @Test
    fun reviewsOpenAndOneIsMarkedHelpfulAnotherFlagged() {
        val page = open()
        val before = reviews()
        scrollTo(page, "View more") { it.id == R.id.buttonViewMore }.performClick()
        val all = { page.supportFragmentManager.findFragmentByTag(ReviewsFragment.TAG)?.view }
        assertTrue("no reviews screen", waitUntil {
            all()?.findViewById<RecyclerView>(R.id.recycler)?.let { it.adapter?.itemCount == before.length() && it.childCount > 1 } == true
        })
        val list = all()!!.findViewById<RecyclerView>(R.id.recycler)
        // The sort spinner on the line of "Sort by", not under another view; each review's helpful button on the line
        // of its question.
        val sort = all()!!.findViewById<View>(R.id.spinner_sort_by)
        assertTrue("the sort is covered or off its word's line", ShellTestSupport.seenAtCenter(sort) && ShellTestSupport.onLineOf(sort, all()!!.findViewById(R.id.tv_sort_by)))
        assertTrue("helpful is off its question's line", ShellTestSupport.onLineOf(list.getChildAt(0).findViewById(R.id.buttonHelpful), list.getChildAt(0).findViewById(R.id.reviewHelpfulText)))

        // Flagging is for signed-in users: the screen's Write a Review asks to sign in first.
        all()!!.findViewById<View>(R.id.fabWriteReview).performClick()
        LeasingTestSupport.signInFrom(page, "omar.lind", "Lease!Me42")
        list.getChildAt(0).findViewById<View>(R.id.buttonHelpful).performClick()
        list.getChildAt(1).findViewById<View>(R.id.buttonFlag).performClick()
        assertTrue(LeasingTestSupport.texts(list.getChildAt(0)).contains(page.getString(R.string.reviews_thank_you_for_feedback)))
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.buttonFlagged).isShown && !list.getChildAt(1).findViewById<View>(R.id.buttonFlag).isShown)

        val rows = (list.adapter as ReviewsAdapter).currentList
        val (helpful, flagged) = rows[list.getChildAdapterPosition(list.getChildAt(0))].key to rows[list.getChildAdapterPosition(list.getChildAt(1))].key
        // Swiping down the list, the reviews not flagged still offer their flag, whichever row showed the flagged one.
        repeat(12) {
            list.scrollBy(0, 150)
            waitUntil(300) { false }
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }.forEach { row ->
                val at = list.getChildAdapterPosition(row)
                if (at != RecyclerView.NO_POSITION && (list.adapter as ReviewsAdapter).currentList[at].key != flagged)
                    assertTrue("review $at shows no flag", row.findViewById<View>(R.id.buttonFlag).isShown)
            }
        }

        // The server counts the helpful vote and keeps the flag with who sent it.
        val count = { r: org.json.JSONArray -> (0 until r.length()).map { r.getJSONObject(it) }.first { it.getString("key") == helpful }.getInt("positiveFeedbackCount") }
        assertTrue("helpful not kept", waitUntil { count(reviews()) == count(before) + 1 })
        val flags = { JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONObject("reviewFlags") }
        assertTrue("flag not kept", waitUntil { flags().has(flagged) })
        assertEquals("u-1002", flags().getString(flagged))
    }

    @Test
    fun similarApartmentsShowOnThePage() {
        val page = open()
        // What the server finds similar: other listings of the city, nearest in rent and distance.
        val similar = JSONObject(URL(LeasingTestSupport.BASE + "pds/aptsnet/mobile/listing/$LISTING/similar").readText()).getJSONArray("placards")
        val names = (0 until similar.length()).map { similar.getJSONObject(it).getString("name") }
        val block = scrollTo(page, "similar apartments") { it is RecyclerView && it.adapter is ResultsListAdapter } as RecyclerView
        assertEquals(names.size, block.adapter!!.itemCount)
        assertTrue(LeasingTestSupport.texts(block).toString(), waitUntil { names.first() in LeasingTestSupport.texts(block) })
    }

    @Test
    fun mediaGalleryOpensAndPlaysTheVideo() {
        val page = open(VIDEO_LISTING)
        // The photo carousel's play control opens the gallery on the listing's videos.
        scrollTo(page, "play control") { it.id == R.id.image_play }.performClick()
        val gallery = { page.fragment.childFragmentManager.findFragmentByTag("media_gallery_dialog")?.view }
        val play = { gallery()?.findViewById<RecyclerView>(R.id.rv_videos_gallery)?.getChildAt(0)?.findViewById<View>(R.id.iv_play_video) }
        assertTrue("no gallery", waitUntil { play()?.isShown == true })
        assertTrue(LeasingTestSupport.texts(gallery()!!).toString(), "Video tour" in LeasingTestSupport.texts(gallery()!!))

        // The video's play button, scrolled to as a user does, on the line of its caption and not under another view.
        val caption = ShellTestSupport.find(gallery()!!, "Video tour")!!
        assertTrue("play is not seen on its caption's line", waitUntil(5_000) {
            ShellTestSupport.scrolledIntoWindow(play()!!) && ShellTestSupport.seenAtCenter(play()!!) && ShellTestSupport.onLineOf(play()!!, caption)
        })

        // Its video plays in the player, from the video's address.
        play()!!.performClick()
        val player = AppFromStart.settle(page, 5_000) ?: error("no player")
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(LeasingTestSupport.BASE + "site/video/$VIDEO_LISTING", player.getStringExtra("action_url"))
        AppFromStart.launch(player)
    }

    @Test
    fun availabilityTabAllInsertsEveryBedroomGroup() {
        val page = open()
        val tabs = scrollTo(page, "availability tabs") { it is TabLayout && it.tabCount > 1 } as TabLayout
        val rows = (tabs.parent as ViewGroup).getChildAt(2) as RecyclerView
        assertTrue(waitUntil { rows.childCount == 1 }) // the first tab: studios
        var inserted = 0
        rows.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        tabs.getTabAt(tabs.tabCount - 1)!!.view.performClick() // All: studios, 2 beds, 3 beds go in ahead of the studios
        assertEquals(3, inserted)
        assertTrue("rows: " + LeasingTestSupport.texts(rows), waitUntil { rows.childCount == 3 })
    }

    /** The online tour, open when the screen turns, still sends a message: its Send message opens the lead form. */
    @Test
    fun onlineTourSendsAMessageAfterTheScreenTurns() {
        val page = open()
        // What the page's "See online tour" link opens (the page does not offer the link at present).
        NavigationUtility.openOnlineTours(page.supportFragmentManager, page.listingDetail, arrayListOf(), page)
        AppFromStart.idle(500)
        // The screen turns: the page and the tour are made anew (with frames drawn, as a device draws them).
        ShadowChoreographer.setPaused(false)
        page.recreate()
        AppFromStart.idle(2_000)
        ShadowChoreographer.setPaused(true)
        val tour = ShadowDialog.getLatestDialog()
        val turned = tour.ownerActivity as ListingProfileActivity
        assertTrue("no turned page", turned !== page)
        val send = tour.findViewById<View>(R.id.tv_send_msg)
        assertTrue("no Send message", send.isShown)
        send.performClick()
        assertTrue("no lead form", waitUntil { turned.supportFragmentManager.findFragmentByTag(DynamicLeadFormFragment.TAG) != null })
    }

    /** Launcher, main screen, the listing's page (the older one), once it shows the listing. */
    private fun open(key: String = LISTING): ListingProfileActivity {
        val main = AppFromStart.run() as MainActivity
        val (page, item) = LeasingTestSupport.listingPage(main) { it.listingKey == key }
        page as ListingProfileActivity
        assertTrue("page: " + LeasingTestSupport.texts(page.window.decorView),
            waitUntil { item.placard.propertyName in LeasingTestSupport.texts(page.window.decorView) })
        return page
    }

    /** Swipes the page's list up until a view in its cards that [match]es shows; returns it. */
    private fun scrollTo(page: ListingProfileActivity, what: String, match: (View) -> Boolean): View {
        val list = page.fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        fun find(v: View): View? = if (v !== list && match(v) && v.isShown) v else (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) }
        }
        repeat(40) {
            find(list)?.let { return it }
            list.scrollBy(0, 400)
            waitUntil(300) { false }
        }
        throw AssertionError("no $what: " + LeasingTestSupport.texts(list))
    }

    private fun reviews() = JSONObject(URL(LeasingTestSupport.BASE + "pds/aptsnet/mobile/listing/$LISTING/reviews").readText()).getJSONArray("reviews")

    private companion object {
        /** Falcon Crossing: a Prosumer apartment community with seven reviews (its page offers similar apartments). */
        const val LISTING = "zkcavue"
        /** Timber Place: its media include a video tour. */
        const val VIDEO_LISTING = "hkk5qpg"
    }
}
