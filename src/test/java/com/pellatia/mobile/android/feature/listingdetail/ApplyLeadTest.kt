package com.pellatia.mobile.android.feature.listingdetail

import android.app.Application
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.Event
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormContract.LeadFormState
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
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
 * Contact the property (J22), apply sheet: a signed-out renter fills in the sheet for a unit and the
 * lead goes to the stand-in server's create-lead service; a rejected lead shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyLeadTest {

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

    private fun sheetFor(listingKey: String) =
        ApplyLeadFormViewModel(listingKey, "101", "unit-101", "model-a", "Plan A", null, false, false, 1, 1.0)

    private fun ApplyLeadFormViewModel.fill(first: String, last: String, email: String) {
        setEvent(Event.OnFirstNameChanged(first))
        setEvent(Event.OnLastNameChanged(last))
        setEvent(Event.OnEmailChanged(email))
        setEvent(Event.OnNextClicked(showTip = false))
    }

    private fun awaitMain(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun leadIsSentAndTheSheetMovesOnToTheApplication() {
        val sheet = sheetFor("hkk5qpg")
        sheet.fill("Ann", "Lee", "ann.lee@example.com")
        awaitMain("the lead to be created") { sheet.uiState.value.formState is LeadFormState.ContinueToApplication }
        assertEquals(false, sheet.uiState.value.formData.isLoading)
    }

    @Test
    fun rejectedLeadShowsTheErrorSheet() {
        val sheet = sheetFor("no-such-listing")
        sheet.fill("Ann", "Lee", "ann.lee@example.com")
        awaitMain("the lead to fail") { sheet.uiState.value.formState == LeadFormState.Error }
        assertTrue(sheet.uiState.value.formState == LeadFormState.Error)
    }
}
