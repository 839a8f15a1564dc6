/*
 * Describes an additional applicant with name, email, type, status and key fields. Gson maps it
 * from JSON, and as a Parcelable it can be passed between Android components. It extends
 * TaggableClass and hands its own tagId to the superclass constructor.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Most fields are non-null with defaults, so a no-argument instance holds empty strings and zero
 * codes. Only applicantStatus, applicantKey and apartmentUser can be null.
 */
@Parcelize
data class AdditionalApplicant(
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("applicantType") var applicantType: Int = 0,
    @SerializedName("tagId") override var tagId: Int = 0,
    @SerializedName("applicantStatus") var applicantStatus: Int? = null,
    @SerializedName("guarantorForKey") var guarantorForKey: String = "",
    @SerializedName("applicantKey") var applicantKey: String? = null,
    @SerializedName("apartmentUser") val apartmentUser: String? = null
): Parcelable, TaggableClass(tagId)
