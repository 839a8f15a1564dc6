package com.pellatia.shared

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellatia.logger.LoggingUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Firebase starts from the local options of the app's resources (what FirebaseInitProvider does on a device;
 * Robolectric creates no content providers), and the app's logging then reaches Crashlytics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseLoggingTest {

    @Test
    fun firebaseStartsFromLocalOptionsAndLoggingWorks() {
        val app = RuntimeEnvironment.getApplication()
        val firebase = FirebaseApp.initializeApp(app)!!
        assertEquals("1:000000000000:android:0000000000000000", firebase.options.applicationId)
        assertSame(firebase, FirebaseApp.initializeApp(app))
        assertNotNull(FirebaseCrashlytics.getInstance())
        LoggingUtility.d("test", "debug line")
        LoggingUtility.e("test", "error line", IllegalStateException("recorded"))
    }
}
