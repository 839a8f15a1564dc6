/*
 * Gson model listing tour type names as strings. The list defaults to empty, but an explicit JSON
 * null sets it to null.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.google.gson.annotations.SerializedName

data class ScheduleTourTypesResponse(
    @SerializedName("tourTypes")
    var tourTypes: MutableList<String>? = mutableListOf(),
)
