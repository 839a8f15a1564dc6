/*
 * Holds one open slot, read by Gson from its startTimeOffset integer.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.google.gson.annotations.SerializedName

data class ScheduleTourTimeSlots(
    @SerializedName("startTimeOffset")
    val startTimeOffset: Int,
)
