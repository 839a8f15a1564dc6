/*
 * Pairs an open date string with that date's open slots. Gson reads the list from the JSON key
 * openTimeslots, whose casing differs from the property name.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.google.gson.annotations.SerializedName

data class ScheduleTourTimeSlotsResponse(
    @SerializedName("openDate")
    var openDate: String? = null,
    @SerializedName("openTimeslots")
    var openTimeSlots: List<ScheduleTourTimeSlots>? = null,
)
