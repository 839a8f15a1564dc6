package com.pellatia.mobile.android.feature.photogallery

import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The listing page's photo carousel opens the listing's media gallery; a photo opens full screen, a video plays in the player. */
@RunWith(RobolectricTestRunner::class)
class MediaFromCarouselTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun carouselOpensTheGallery() {
        val (ldp, item) = ListingPageSupport.open { it.placard.propertyName in setOf("Timber Place", "Ember Point") }
        val name = item.placard.propertyName
        // The carousel's photo opens the gallery on its photos; one opens full screen.
        ListingPageSupport.tap(ldp, " Photos")
        val media = AppFromStart.launch(AppFromStart.settle(ldp, 5_000) ?: error("no gallery"))
        val gallery = ComposeTree(media)
        gallery.await("the gallery") { ListingPageSupport.shown(media, "Primary photo of $name") != null }
        ListingPageSupport.tap(media, "Primary photo of $name")
        gallery.await("the photo full screen") { texts().any { it.startsWith("1/") } }
        gallery.back()

        // The videos: one plays in the player (its time and play control show).
        gallery.click("Videos")
        ListingPageSupport.tap(media, "Video tour")
        gallery.await("the video player") { hasText("00:00") && ListingPageSupport.shown(media, "Play") != null }
    }
}
