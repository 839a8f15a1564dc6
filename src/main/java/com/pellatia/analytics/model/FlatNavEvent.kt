/*
 * Defines the "Flat_Nav" analytics event, whose parameters come from a sealed EventType where each
 * subtype fixes an action string. Two search subtypes also carry a nullable location. On every
 * read, eventParams builds a new Bundle: first the action, then either the location or a fixed
 * placeholder pair, depending on the subtype.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

class FlatNavEvent(val type: EventType) : Event() {
    override val eventName: String = "Flat_Nav"

    /**
     * This is a getter, so each access builds a fresh Bundle from type rather than caching one at
     * construction.
     */
    override val eventParams: Bundle
        get() = bundle {
            putString("action", type.action)
            // Only the two search subtypes add a location, and every other subtype falls to else.
            // For example, FlatNavEvent(EventType.Map) yields action=map_FN plus unknown=unknown.
            when (type) {
                is EventType.SearchLocation -> {
                    // A null location is stored as an empty string, so the search_location key is
                    // present even when no location was given.
                    putString("search_location", type.searchLocation ?: "")
                }
                is EventType.SearchSubmit -> {
                    putString("search_location", type.searchLocation ?: "")
                }
                else -> {
                    putString("unknown", "unknown")
                }
            }
        }

    /**
     * Objects are used where an action has no payload, and data classes where it carries a
     * location, so two SearchLocation values are equal only when their locations match.
     */
    sealed class EventType(val action: String) {
        object List : EventType("list_FN")
        object Map : EventType("map_FN")
        object Contacted : EventType("click_contacted_FN")
        object Applications : EventType("click_applications_FN")
        object Saved : EventType("open_FN_Saved")
        object Favorites : EventType("open_FN_Favorites")
        object Account : EventType("open_FN_Account")

        object OpenRentalSearchTools : EventType("open_FN_tools")
        object CloseRentalSearchTools : EventType("close_FN_tools")
        object RecentSearches : EventType("click_recent_FN_tools")
        object SavedSearches : EventType("click_saved_FN_tools")
        object TravelTime : EventType("click_travel_FN_tools")
        object RentFit : EventType("click_customize_FN_tools")

        object SearchOpen : EventType("open_FN_Search")
        object SearchClose : EventType("close_FN_Search")
        data class SearchLocation(val searchLocation: String?) : EventType("location_FN_Search")
        data class SearchSubmit(val searchLocation: String?) : EventType("submit_FN_Search")

        /**
         * These action strings also appear in MenuEvent.EventType, so the same action is told
         * apart only by the event name, Flat_Nav versus Menu.
         */
        object Settings : EventType("open_acct_settings")
        object Payments : EventType("open_payments")
        object BanksCards : EventType("open_banks_cards")
        object BillingHistory : EventType("open_billing_history")
        object Properties : EventType("open_properties")
        object Residences : EventType("open_residences")
        object AddAProperty : EventType("open_add_property")
        object HelpCenter : EventType("open_help_center")
        object TermsHelp : EventType("open_terms")

        object SignIn : EventType("click_sign_in")
        object SignUp : EventType("click_sign_up")
        object SignOut : EventType("click_sign_out")
    }
}
