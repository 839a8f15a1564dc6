/*
 * Gson-mapped reply to an applicant update: a nullable success flag and the update date as an
 * unparsed string.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class UpdateApplicantResponse(

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("updatedDate")
    val updatedDate: String? = null
)
