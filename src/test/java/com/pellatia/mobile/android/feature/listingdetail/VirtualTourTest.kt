package com.pellatia.mobile.android.feature.listingdetail

import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The listing page's "Virtual Tours" link opens the listing's tours; a tour opens in the tour viewer. */
@RunWith(RobolectricTestRunner::class)
class VirtualTourTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun tourOpensFromThePage() {
        // The one listing of the first results with a 3D tour.
        val (ldp, item) = ListingPageSupport.open { it.placard.propertyName == "Quarry Villas" }
        ListingPageSupport.tap(ldp, "Virtual Tours", onText = true)
        val media = AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no tours"))
        val tours = ComposeTree(media)
        tours.await("the tours") { ListingPageSupport.shown(media, "3D tour") != null }
        ListingPageSupport.tap(media, "3D tour")
        tours.await("the tour viewer") { ListingPageSupport.shown(media, "Exterior 3D tour experience") != null && ListingPageSupport.webView(media) != null }
        assertEquals(LeasingTestSupport.BASE + "site/tour/" + item.listingKey, shadowOf(ListingPageSupport.webView(media)).lastLoadedUrl)
    }
}
