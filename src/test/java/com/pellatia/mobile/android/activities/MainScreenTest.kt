package com.pellatia.mobile.android.activities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.sortoptions.SortOptionsFragment
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.shared.utils.DialogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sort, run from the app's start against the stand-in server: the results list reordered by rent. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    /** Starts the app and searches the area the map shows; returns the main screen with its first results. */
    private fun mainWithResults(): MainActivity {
        val main = AppFromStart.run() as MainActivity
        // no location fix comes (the helper times out): the user taps "search this area"
        main.findViewById<View>(R.id.search_button).performClick()
        AppFromStart.idle(4000)
        return main
    }

    private fun listView(main: MainActivity): com.pellatia.mobile.android.fragments.home.ResultsListFragment {
        main.findViewById<View>(R.id.tv_go_to_list_view).performClick()
        AppFromStart.idle(1500)
        return main.listFragment!!
    }

    @Test
    fun j7SortByRentLowToHigh() {
        val main = mainWithResults()
        val list = listView(main)
        main.findViewById<View>(R.id.tv_sort).performClick()
        AppFromStart.idle(500)
        val sheet = main.supportFragmentManager.findFragmentByTag("SortOptionsFragment") as SortOptionsFragment
        sheet.requireView().findViewById<View>(R.id.btn_rent_low_to_high).performClick()
        AppFromStart.idle(3000)
        val rents = (0 until minOf(5, list.itemCount)).map {
            list.getItem(it).placard.rentRange.substringBefore(" -").filter(Char::isDigit).toInt()
        }
        assertTrue(rents.size > 1)
        assertEquals(rents.sorted(), rents)
    }

    /** A result's phone button, the permission denied, then the dialog's Settings button: the device settings open on this app's page. */
    @Test
    fun deniedPermissionSettingsButtonOpensTheAppsSettingsPage() {
        val main = AppFromStart.run() as MainActivity
        val results = { MainActivityViewModel.resultListItems.orEmpty().filter { it.placard?.phoneNumber != null } }
        if (!ShellTestSupport.waitUntil(10_000) { results().isNotEmpty() }) main.executeSearch()
        assertTrue("no results", ShellTestSupport.waitUntil { results().isNotEmpty() })
        val app = RuntimeEnvironment.getApplication()
        // the device's settings app, with the filters Android gives it: the app list takes no data, an app's page its package
        val settings = ComponentName("com.android.settings", "com.android.settings.Settings")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(settings)
            addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APPLICATION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        }
        main.resultItemSelectedPhone(ClickThroughPageType.ResultListPlacard, results().first())
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        AppFromStart.idle(500)
        shadowOf(app).checkActivities(true) // from here an intent that no activity takes fails, as on a device
        val dialog = main.supportFragmentManager.findFragmentByTag(DialogUtils.TAG) as DialogFragment
        ShellTestSupport.tapShown(dialog.dialog!!.window!!.decorView, main.getString(R.string.lbl_permission_settings))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(settings.className, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        assertEquals(Uri.fromParts("package", app.packageName, null), opened.data)
    }

    /** On a tablet the main screen shows one row of filter pills, though its search tab is set up twice at start. */
    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletStartsWithOneRowOfFilterPills() {
        val main = AppFromStart.run() as MainActivity
        assertEquals(1, main.supportFragmentManager.fragments.count { it is FilterPillsFragment })
    }
}
