/*
 * Gson-mapped reply that holds only a nullable success flag.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class UpdateApplicantStatusResponse(
    @SerializedName("success")
    val success: Boolean? = null,
)
