/*
 * Wraps the applicationCollection JSON field for Gson; the field is null when absent.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class MyApplications(
    @SerializedName("applicationCollection")
    val applicationCollection: ApplicationCollection? = null
)
