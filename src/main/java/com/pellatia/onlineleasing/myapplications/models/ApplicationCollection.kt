/*
 * Gson-mapped response holding a list of applications, the remaining application credit count with
 * its expiration date string, and paging details.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class ApplicationCollection(
    @SerializedName("applications")
    val applications: List<Application>? = null,
    @SerializedName("applicationCredits")
    val applicationCredits: Int? = 0,
    @SerializedName("creditsExpirationDate")
    val creditsExpirationDate: String? = null,
    @SerializedName("pagingInfo")
    val pagingInfo: PagingInfo? = null
)
