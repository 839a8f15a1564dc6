/*
 * Holds one applicant as Gson-mapped, parcelable data, with read-only properties that turn the raw
 * fields into a display name, a role label and a primary-applicant check; missing values fall back
 * to the shared "Unknown" text.
 */
package com.pellatia.onlineleasing.myapplications.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Applicant(
    @SerializedName("applicantKey") val applicantKey: String? = "",
    @SerializedName("userKey") val userKey: String? = "",
    @SerializedName("phoneNumber") val phoneNumber: String? = "",
    @SerializedName("phoneType") val phoneType: String? = UNKNOWN,
    @SerializedName("applicantRoleType") val applicantRoleType: Int? = null,
    @SerializedName("externalKey") val externalKey: Int? = null,
    @SerializedName("firstName") val firstName: String? = "",
    @SerializedName("lastName") val lastName: String? = "",
    @SerializedName("middleName") val middleName: String? = "",
    @SerializedName("suffix") val suffix: String? = UNKNOWN,
    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = "",
    @SerializedName("email") val email: String? = "",
    @SerializedName("applicantStatus") val applicantStatus: String? = null,
    @SerializedName("guarantorForKey") val guarantorForKey: String? = null
) : Parcelable {

    /**
     * Get the full name of the applicant
     */
    val fullName: String
        get() {
            val first = firstName ?: UNKNOWN
            val last = if (!lastName.isNullOrBlank()) lastName else UNKNOWN
            // A null first name yields just "Unknown"; otherwise the last name is appended, so
            // "Ann" with a blank last name gives "Ann Unknown". Middle name and suffix are never
            // part of the result.
            return if (first != UNKNOWN) "$first $last" else first
        }

    /**
     * Get the applicant role as string
     */
    val applicantRole: String
        get() = when (applicantRoleType) {
            // A null or any unlisted code maps to Unknown; code 10 is also the one
            // isPrimaryApplicant tests.
            10 -> "Primary"
            20 -> "Coapplicant"
            30 -> "Guarantor"
            40 -> "Minor"
            else -> UNKNOWN
        }

    /**
     * Check if applicant is primary
     */
    val isPrimaryApplicant: Boolean
        get() = applicantRoleType == 10

    companion object {
        /**
         * Also the default for phoneType and suffix, and the value fullName compares the first
         * name against.
         */
        const val UNKNOWN = "Unknown"
    }
}
