package com.pellatia.mobile.android.fragments.interfaces

/**
 * Implemented by the screens that can open the lead (contact) form of the listing they show: for the
 * property as a whole, or for one model or unit of it.
 */
interface LeadFormDisplayCallback {
    fun onDisplayLeadForm(screen: String, isFromTour: Boolean)

    fun onDisplayLeadForm(
        screen: String,
        modelName: String?,
        unitNumber: String?,
        unitKey: String?,
        modelKey: String?,
        beds: String?,
        baths: String?,
    )
}
