/*
 * A thin pass-through to MainActivityViewModel's static members. It cancels the notification
 * alarm, reads and writes the favoriteHasLoaded flag, and reads the last favorite listing key.
 */
package com.pellatia.mobile.android.helpers

import com.pellatia.mobile.android.models.view.MainActivityViewModel

object NotificationAlarmHelper {
    /**
     * sendAnalyticsEvent defaults to true and is passed on as isSendEvent.
     */
    fun cancelAlarm(sendAnalyticsEvent: Boolean = true) {
        MainActivityViewModel.cancelNotificationAlarm(isSendEvent = sendAnalyticsEvent)
    }

    fun getListingOpenedFromNotification(): Boolean {
        return MainActivityViewModel.favoriteHasLoaded
    }

    fun setListingOpenedFromNotification(value: Boolean) {
        MainActivityViewModel.favoriteHasLoaded = value
    }

    fun readLastFavoriteListingKey(): String? {
        return MainActivityViewModel.readLastFavorite()
    }
}
