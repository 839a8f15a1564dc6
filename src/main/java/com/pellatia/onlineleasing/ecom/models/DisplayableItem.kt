/*
 * Base class for items shown as sections of an application. Subclasses supply a title built from a
 * Context and may override getType to return one of the companion's view-type codes; otherwise the
 * collapsed type is returned. The current Application must be handed in through
 * syncLatestApplicationUpdate, which replaces any earlier one, before application is read.
 */
package com.pellatia.onlineleasing.ecom.models

import android.content.Context

abstract class DisplayableItem {
    companion object {
        const val VIEW_TYPE_ABOUT_YOU = 0
        const val VIEW_TYPE_IDENTIFICATION = 1
        const val VIEW_TYPE_REFERENCES = 2
        const val VIEW_TYPE_VEHICLES = 3
        const val VIEW_TYPE_PETS = 4
        const val VIEW_TYPE_COLLAPSED = 5
        const val VIEW_TYPE_EMERGENCY_CONTACT = 6
        const val VIEW_CO_APPLICANT = 7
        const val VIEW_MINORS = 8
        const val VIEW_GUARANTORS = 9
        const val VIEW_TYPE_RESIDENCE = 10
        const val VIEW_TYPE_EMPLOYMENT = 11
        const val VIEW_TYPE_INCOME = 12
        const val VIEW_TYPE_SCREENING_AGREEMENT = 13
        const val VIEW_TYPE_INTERSTITIAL = 14
        const val VIEW_TYPE_AGREE_AND_SIGN = 15
        const val VIEW_TYPE_PAYMENT = 16
        const val VIEW_TYPE_IDENTITY_VERIFICATION = 17
        const val VIEW_TYPE_MOVE_IN_DATE = 18
        const val VIEW_TYPE_VERIFY_YOUR_IDENTITY = 19
        const val VIEW_TYPE_VERIFICATION_RESULTS = 20
    }

    /**
     * This is lateinit, so reading it before syncLatestApplicationUpdate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    abstract fun getTitle(context: Context): String

    open fun getType(): Int {
        return VIEW_TYPE_COLLAPSED
    }

    fun syncLatestApplicationUpdate(application: Application) {
        this.application = application
    }
}
