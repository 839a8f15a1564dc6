/*
 * Sends lead-form analytics events to Firebase Analytics and mirrors each one to a debug log. The
 * three methods follow one path: they return early when the listing key is empty and pack action,
 * location, listing key and ad level into a Bundle. Each then logs the Bundle under its own fixed
 * event name and writes a matching line tagged ANALYTICS.
 */
package com.pellatia.mobile.android.util

import android.os.Bundle

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.google.firebase.analytics.FirebaseAnalytics

object LeadFormAnalytics {
    @JvmStatic
    fun logLeadFormEvent(action: String, location: String, listingKey: String, adLevel: Int) {
        // An empty key drops the event entirely, so neither Firebase nor the debug log sees it,
        // while an empty action or location is still sent.
        if (listingKey.isEmpty()) {
            return
        }
        val params = Bundle()
        params.putString("action", action)
        params.putString("location", location)
        params.putString("listing_key", listingKey)
        // ad_level is stored as an Int, unlike the other three string parameters.
        params.putInt("ad_level", adLevel)
        FirebaseAnalytics.getInstance(ApartmentsApp.context).logEvent("Lead_Form", params)

        LoggingUtility.d(
            "ANALYTICS",
            "LEAD_FORM $action $location $listingKey $adLevel"
        )
    }

    @JvmStatic
    fun logLeadCancelPhoneEvent(action: String, location: String, listingKey: String, adLevel: Int) {
        if (listingKey.isEmpty()) {
            return
        }
        val params = Bundle()
        params.putString("action", action)
        params.putString("location", location)
        params.putString("listing_key", listingKey)
        params.putInt("ad_level", adLevel)
        FirebaseAnalytics.getInstance(ApartmentsApp.context).logEvent("Lead_Cancel_Phone", params)

        LoggingUtility.d(
            "ANALYTICS",
            "LEAD_CANCEL_PHONE $action $location $listingKey $adLevel"
        )
    }

    @JvmStatic
    fun logLeadSubmitEvent(action: String, location: String, listingKey: String, adLevel: Int) {
        if (listingKey.isEmpty()) {
            return
        }
        val params = Bundle()
        params.putString("action", action)
        params.putString("location", location)
        params.putString("listing_key", listingKey)
        params.putInt("ad_level", adLevel)
        FirebaseAnalytics.getInstance(ApartmentsApp.context).logEvent("Lead_Submit", params)

        LoggingUtility.d(
            "ANALYTICS",
            "LEAD_SUBMIT $action $location $listingKey $adLevel"
        )
    }

    /**
     * This value lives on the object for the whole process. The logging methods here never read it
     * and take their location as an argument instead.
     */
    var location = ""
        get() = field
        set(value) {
            field = value
        }
}
