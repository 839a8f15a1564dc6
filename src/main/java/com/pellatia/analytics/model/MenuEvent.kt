/*
 * Builds the "Menu" analytics event, whose only parameter is the action string of the chosen enum
 * constant.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

class MenuEvent(val type: EventType) : Event() {
    override val eventName: String = "Menu"

    /**
     * Recomputed on each access, so every read returns a new Bundle holding just the action.
     */
    override val eventParams: Bundle
        get() = bundle {
            putString("action", type.action)
        }

    /**
     * Several actions, such as open_acct_settings and click_sign_out, are the same strings
     * FlatNavEvent sends, so only the event name tells the two sources apart.
     */
    enum class EventType(val action: String) {
        OPEN_MENU("open_menu"),
        CLOSE_MENU("close_menu"),
        SIGN_IN_UP("signin_signup"),
        EXPAND_RENTER_TOOLS("expand_renter_tools"),
        COLLAPSE_RENTER_TOOLS("collapse_renter_tools"),
        OPEN_CUSTOMIZE_SEARCH("open_customize_search"),
        OPEN_RECENT_SEARCHES("open_recent_searches"),
        CLOSE_RECENT_SEARCHES("close_recent_searches"),
        CLEAR_RECENT_SEARCHES("clear_recent_searches"),
        OPEN_SAVED_SEARCHES("open_saved_searches"),
        CLOSE_SAVED_SEARCHES("close_saved_searches"),
        CLEAR_SAVED_SEARCHES("clear_saved_searches"),
        OPEN_APPLICATIONS("open_applications"),
        OPEN_ADD_PROPERTY("open_add_property"),
        OPEN_ACCOUNT_SETTINGS("open_acct_settings"),
        OPEN_HELP_CENTER("open_help_center"),
        OPEN_TERMS("open_terms"),
        SIGN_OUT("click_sign_out")
    }
}
