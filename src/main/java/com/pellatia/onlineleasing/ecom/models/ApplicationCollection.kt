/*
 * Wraps a page of applications from the myapplications package, with remaining credits, their
 * expiry date and paging info; every field is nullable.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class ApplicationCollection(
    @SerializedName("applications")
    val applications : List<com.pellatia.onlineleasing.myapplications.models.Application>? = null,

    @SerializedName("applicationCredits")
    val applicationCredits : Int? =0,

    @SerializedName("creditsExpirationDate")
    val creditsExpirationDate : String? = null,

    @SerializedName("pagingInfo")
    val pagingInfo: PagingInfo? = null
)
