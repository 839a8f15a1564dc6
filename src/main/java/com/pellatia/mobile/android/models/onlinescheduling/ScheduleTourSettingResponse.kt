/*
 * Gson model of tour-scheduling settings; isActive defaults to false, providerType to null.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.google.gson.annotations.SerializedName

data class ScheduleTourSettingResponse(
    @SerializedName("isActive")
    var isActive: Boolean = false,
    @SerializedName("providerType")
    var providerType: String? = null
)
