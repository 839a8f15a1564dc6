package com.pellatia.mobile.android.feature.appconfigmanager

import android.app.Application
import com.pellatia.mobile.android.feature.appconfigmanager.model.Apps
import com.pellatia.mobile.android.feature.appconfigmanager.model.DeviceInfo
import com.pellatia.mobile.android.feature.appconfigmanager.model.MobileSettingsResponse
import com.pellatia.mobile.android.feature.appconfigmanager.model.VersionInfo
import com.pellatia.mobile.android.feature.appconfigmanager.model.VersionResult
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The version gate (J29): the installed 1.0 against the mobile settings the server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionGateTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** The app's logging goes to Crashlytics, so Firebase runs with local options as in the app. */
    @Before
    fun startFirebase() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local")
                    .setApiKey("local")
                    .build()
            )
        }
    }

    private fun settings(minVersion: String?, forceUpdate: Boolean?) = VersionResult(
        MobileSettingsResponse(apps = Apps(apartments = DeviceInfo(android = VersionInfo(minVersion, forceUpdate))))
    )

    @Test
    fun olderInstallIsGatedOnlyWhenForced() {
        assertTrue(settings("1.2.0", true).isUpdateRequired(context, "1.0", context.packageName))
        assertFalse(settings("1.2.0", false).isUpdateRequired(context, "1.0", context.packageName))
        assertFalse(settings("0.9.9", true).isUpdateRequired(context, "1.0", context.packageName))
    }

    @Test
    fun missingMinVersionFallsBackToTheInstalledOne() {
        assertFalse(settings(null, true).isUpdateRequired(context, "1.0", context.packageName))
    }

    @Test
    fun unknownPackageIsRejected() {
        assertThrows(IllegalStateException::class.java) {
            settings("1.0", true).isUpdateRequired(context, "1.0", "org.example.other")
        }
    }
}
