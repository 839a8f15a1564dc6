/*
 * Holds one other applicant on an application, parsed by Gson from the listed JSON keys and
 * parcelable for passing between Android components. It keeps identity keys, contact details, role
 * and status codes, and a payment flag. Every field is nullable with a null default, so any key
 * missing from the JSON stays null. applicantList turns an instance into a name paired with its
 * email.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherApplicant(
    @SerializedName("lastName") val lastName: String? = null,

    @SerializedName("phoneType") val phoneType: Int? = null,

    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = null,

    @SerializedName("guarantorForKey") val guarantorForKey: String? = null,

    @SerializedName("suffix") val suffix: String? = null,

    @SerializedName("applicantStatus") val applicantStatus: String? = null,

    @SerializedName("userKey") val userKey: String? = null,

    @SerializedName("applicantRoleType") val applicantRoleType: Int? = null,

    @SerializedName("applicantKey") val applicantKey: String? = null,

    @SerializedName("externalKey") val externalKey: String? = null,

    @SerializedName("firstName") val firstName: String? = null,

    @SerializedName("phoneNumber") val phoneNumber: String? = null,

    @SerializedName("middleName") val middleName: String? = null,

    @SerializedName("hasPaid") val hasPaid: Boolean? = null,

    @SerializedName("email") val email: String? = null
    ): Parcelable {
    /**
     * A null name part is printed as "null", e.g. "Ann null", and email is passed to Text
     * unchanged, even when it is null.
     */
    fun applicantList(): Pair<String, Text> {
        return Pair(firstName + " " + lastName, Text(email))
    }
}
