/*
 * Gson-mapped request body that names an applicant with its application, listing and unit keys,
 * plus names, email and a numeric role type.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null except unitKey, which defaults to an empty string
 * and so is still sent when unset.
 */
data class UpdateApplicantRequest(

    @SerializedName("unitKey")
    val unitKey: String? = "",

    @SerializedName("applicantKey")
    val applicantKey: String? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("applicationKey")
    val applicationKey: String? = null,

    @SerializedName("listingKey")
    val listingKey: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("applicantRoleType")
    val applicantRoleType: Int? = null

)
