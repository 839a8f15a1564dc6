/*
 * Survey analytics event named App_Survey, whose parameter Bundle carries one action string taken
 * from the chosen EventType.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

class AppSurveyEvent(val type: EventType) : Event() {

    override val eventName: String = "App_Survey"

    /**
     * Rebuilt on each read.
     */
    override val eventParams: Bundle
        get() = bundle {
            putString("action", type.action)
        }

    enum class EventType(val action: String) {
        PRESENTED("Survey_Presented"),
        OPENED("Survey_Opened"),
        DECLINED("Survey_Declined")
    }
}
