package com.pellatia.mobile.android.feature.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** Saving a listing as a favorite sets a reminder; when the alarm goes off, the notification names the listing. */
@RunWith(RobolectricTestRunner::class)
class FavoriteAlertTest {

    @Before
    fun start() {
        FavoritesViewModel.clearAllFavoritesFromLocalList() // one process runs many app starts
        AppFromStart.startServer()
    }

    @After
    fun stop() {
        FavoritesViewModel.clearAllFavoritesFromLocalList()
        FavoritesViewModel.clearAllFavoritesFromLocalDatabase() // the next start would load them again
        AppFromStart.stop()
    }

    @Test
    fun favoriteRemindsThroughANotification() {
        val main = AppFromStart.run()
        // What the listing page's heart calls.
        MainActivityViewModel.updateFavorites(main, "hkk5qpg")
        MainActivityViewModel.handleNotificationAlarm(ApartmentsApp.appContext, "hkk5qpg", "Timber Place",
            "12 Timber Way", "Port Alder", "http://localhost:${StubServer.DEFAULT_PORT}/img/hkk5qpg/1.png")
        assertEquals("Timber Place", alarmNotificationTitle())
    }

    /** Two favorites, then the latest one's heart tapped again: the reminder left is the earlier favorite's, under its own name. */
    @Test
    fun unsavingTheLatestFavoriteLeavesTheEarlierOnesReminder() {
        val main = AppFromStart.run()
        for ((key, name) in listOf("hkk5qpg" to "Timber Place", "5nn3t25" to "Ocotillo Gardens", "5nn3t25" to "Ocotillo Gardens")) {
            MainActivityViewModel.updateFavorites(main, key)
            MainActivityViewModel.handleNotificationAlarm(ApartmentsApp.appContext, key, name,
                "1 Main St", "Port Alder", "http://localhost:${StubServer.DEFAULT_PORT}/img/$key/1.png")
        }
        assertEquals("Timber Place", alarmNotificationTitle())
    }

    /** The scheduled alarm goes off: the title of the notification it posts. */
    private fun alarmNotificationTitle(): CharSequence? {
        val app = RuntimeEnvironment.getApplication()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 10_000
        while (notifications.size() == 0 && System.currentTimeMillis() < end) AppFromStart.idle(200)
        return shadowOf(notifications.allNotifications.single()).contentTitle
    }
}
