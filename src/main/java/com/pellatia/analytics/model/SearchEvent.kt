/*
 * Builds the "Search" analytics event from a sealed action type, adding a result string for
 * Counts.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

class SearchEvent(val type: EventType) : Event() {
    override val eventName: String = "Search"

    override val eventParams: Bundle
        get() = bundle {
            putString("action", type.action)
            // A null Counts result is stored as an empty string, so the result key is always
            // present.
            when (type) {
                is EventType.Counts -> {
                    putString("result", type.result ?: "")
                }
            }
        }

    sealed class EventType(val action: String) {
        data class Counts(val result: String?) : EventType("timed_request_limit_counts")
    }
}
