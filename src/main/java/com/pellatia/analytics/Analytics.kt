/*
 * Logs each Event to Firebase Analytics, using the name and parameter Bundle from its
 * toFireBaseEvent pair.
 */
package com.pellatia.analytics

import com.pellatia.analytics.model.Event
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(private val fireBaseAnalytics: FirebaseAnalytics) {

    fun trackEvent(event: Event) {
        event.toFireBaseEvent().let {
            fireBaseAnalytics.logEvent(it.first, it.second)
        }
    }
}
