package com.pellatia.mobile.android.feature.listingdetail

import android.app.Application
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.models.listing.AttachmentCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.time.Duration

/**
 * Listing detail media (J21/J26): opening a listing's gallery loads its attachments from the stand-in
 * server and sorts them into the gallery's categories; a chosen tab is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaGalleryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start(StubServer.DEFAULT_PORT)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local")
                    .setApiKey("local")
                    .build()
            )
        }
        SharedPreferencesCache.init(app)
        Repository.init(app)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun listingGalleryLoadsItsPhotos() {
        val gallery = MediaViewModel(MediaRepository())
        gallery.setEvent(MediaContract.Event.OnSetUser(User.Listing("hkk5qpg", "Timber Place")))

        val end = System.currentTimeMillis() + 15_000
        while (gallery.uiState.value.media.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        if (gallery.uiState.value.media.isEmpty()) fail("no media loaded")
        assertTrue(gallery.uiState.value.categoryMap[AttachmentCategory.PHOTO].orEmpty().isNotEmpty())

        gallery.setEvent(MediaContract.Event.OnSelectCategory(AttachmentCategory.PHOTO))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(AttachmentCategory.PHOTO, gallery.uiState.value.currentCategory)
    }
}
