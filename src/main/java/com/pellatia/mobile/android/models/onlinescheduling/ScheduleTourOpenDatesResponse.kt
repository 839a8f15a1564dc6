/*
 * Gson model of open tour dates: date strings plus an integration flag, both nullable.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.google.gson.annotations.SerializedName

data class ScheduleTourOpenDatesResponse(
    @SerializedName("openDates")
    var openDates: MutableList<String>? = null,
    @SerializedName("isIntegrated")
    var isIntegrated: Boolean? = null
)
