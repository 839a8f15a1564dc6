package com.pellatia.mobile.android.feature.appconfigmanager

import com.pellatia.mobile.android.feature.appconfigmanager.model.Apps
import com.pellatia.mobile.android.feature.appconfigmanager.model.DeviceInfo
import com.pellatia.mobile.android.feature.appconfigmanager.model.MobileSettingsResponse
import com.pellatia.mobile.android.feature.appconfigmanager.model.VersionInfo
import com.pellatia.mobile.android.feature.appconfigmanager.model.VersionResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Version gate: whether the mobile settings force an update over the installed version (what
 * ForceUpdate.checkCurrentVersion asks before the app may start).
 */
@RunWith(RobolectricTestRunner::class)
class VersionRulesTest {

    @After fun stop() { stopKoin() }   // each test's application starts Koin anew

    private val app = RuntimeEnvironment.getApplication()

    /** Whether [android] settings (and [ios] ones) stop an installed [installed] at the gate. */
    private fun required(installed: String, android: VersionInfo?, ios: VersionInfo? = null, fallback: String = installed): Boolean {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
        val settings = MobileSettingsResponse(apps = Apps(apartments = DeviceInfo(android = android, ios = ios)))
        return VersionResult(settings).isUpdateRequired(app, fallback, app.packageName)
    }

    @Test
    fun versionsCompareSegmentBySegmentAsNumbers() {
        assertEquals(true, required("3.9.0", VersionInfo("3.10.0", true)))    // as text "3.9" sorts after "3.10"
        assertEquals(false, required("3.10.0", VersionInfo("3.9.5", true)))
        assertEquals(true, required("4.2.1", VersionInfo("4.2.12", true)))
        assertEquals(false, required("4.2.12", VersionInfo("4.2.12", true)))  // the minimum itself may run
    }

    @Test
    fun missingSegmentsCountAsZero() {
        assertEquals(true, required("3.2", VersionInfo("3.2.1", true)))
        assertEquals(false, required("3.2", VersionInfo("3.2.0", true)))
        assertEquals(false, required("3.2.0.1", VersionInfo("3.2", true)))
    }

    @Test
    fun onlyAForcedAndroidMinimumStopsTheStart() {
        assertEquals(false, required("1.0", VersionInfo("99.0.0", false)))
        assertEquals(false, required("1.0", VersionInfo("99.0.0", null)))
        assertEquals(false, required("1.0", VersionInfo("1.0", true), ios = VersionInfo("99.0.0", true)))
        // no minimum sent: the caller's fallback (the installed version) is the minimum
        assertEquals(false, required("2.11.0", VersionInfo(null, true)))
        assertEquals(true, required("2.11.0", VersionInfo(null, true), fallback = "2.12.0"))
    }
}
