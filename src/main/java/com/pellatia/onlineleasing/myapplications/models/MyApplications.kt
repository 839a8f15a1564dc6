/*
 * Gson-mapped top-level wrapper for the application collection, left null when the key is absent.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class MyApplications(
    @SerializedName("applicationCollection")
    val applicationCollection: ApplicationCollection? = null
)
