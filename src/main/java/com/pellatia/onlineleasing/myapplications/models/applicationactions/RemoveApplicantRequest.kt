/*
 * Request body naming an application and one applicant within it by key; either key stays null
 * when omitted.
 */
package com.pellatia.onlineleasing.myapplications.models.applicationactions

import com.google.gson.annotations.SerializedName

data class RemoveApplicantRequest(
    @SerializedName("applicationKey") val applicationKey: String? = null,
    @SerializedName("applicantKey") val applicantKey: String? = null
)
