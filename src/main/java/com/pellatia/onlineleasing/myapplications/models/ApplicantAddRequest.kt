/*
 * Carries the fields Gson serializes under these JSON names to add an applicant, tied to an
 * application key and optionally a guarantorForKey; each field defaults to null.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class ApplicantAddRequest(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("applicantType") val applicantType: Int? = null,
    @SerializedName("applicationKey") val applicationKey: String? = null,
    @SerializedName("guarantorForKey") val guarantorForKey: String? = null,
    @SerializedName("email") val email: String? = null
)
