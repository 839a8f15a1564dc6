/*
 * Base for analytics events; toFireBaseEvent pairs eventName with eventParams as read at call
 * time.
 */
package com.pellatia.analytics.model

import android.os.Bundle

abstract class Event {
    abstract val eventName: String
    abstract val eventParams: Bundle

    fun toFireBaseEvent(): Pair<String, Bundle> {
        return Pair(eventName, eventParams)
    }
}
