package com.pellatia.mobile.android.feature.appconfigmanager

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.activities.SplashActivity
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.R
import com.pellatia.shared.utils.DialogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The version gate from the start: the feature flags come from remote config (its local defaults here), and when the server's
 * mobile settings force a newer version than the installed 1.0, the start stops at the update gate.
 */
@RunWith(RobolectricTestRunner::class)
class VersionGateTest {

    @Before fun start() = AppFromStart.startServer()
    @After fun stop() = AppFromStart.stop()

    @Test
    fun forcedUpdateStopsTheStartAtTheGate() {
        LeasingTestSupport.post("control/settings", """{"Apps":{"Apartments":{"android":{"minVersion":"99.0.0","forceUpdate":true}}}}""")
        // A new process: no flags yet, favorites not loaded (the splash plays its video once they are).
        UserSession.appFeatureFlags.clear()
        FavoritesViewModel::class.java.getDeclaredField("_favoritesUpdated").apply { isAccessible = true }
            .set(null, MutableLiveData<Boolean>())

        val splash = AppFromStart.run() as FragmentActivity
        assertTrue(splash is SplashActivity)
        val gate = { splash.supportFragmentManager.findFragmentByTag(DialogUtils.TAG)?.view }
        assertTrue(LeasingTestSupport.waitUntil { gate() != null })
        val title = gate()!!.findViewById<TextView>(R.id.alertTitle).text.toString()
        assertEquals(splash.getString(com.pellatia.mobile.android.R.string.lbl_update_required), title)

        gate()!!.findViewById<TextView>(R.id.button1).performClick()
        assertEquals("market://details?id=${splash.packageName}", shadowOf(splash).nextStartedActivity.dataString)

        // Remote config cannot be reached here: the flags are its defaults (local_config_default).
        assertTrue(LeasingTestSupport.waitUntil { UserSession.appFeatureFlags.size == FeatureFlag.entries.size })
        assertEquals("true", UserSession.getFlagValue(FeatureFlag.APPLY_NOW))
        assertEquals("false", UserSession.getFlagValue(FeatureFlag.SURVEY_ENABLED))
    }
}
