/*
 * Gson model for the request-to-apply reply; success is null when the field is absent.
 */
package com.pellatia.requesttoapply.models

import com.google.gson.annotations.SerializedName

data class RequestToApplyResponse(

    @SerializedName("success")
    val success: Boolean? = null
)
