/*
 * Holds one applicant from a Gson-parsed, Parcelable application and turns its fields into (label,
 * Text) pairs for display. aboutMeList labels its row with getName, which joins the name parts and
 * converts a numeric suffix code through SuffixType; applicantList builds a simpler name-and-email
 * pair.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicantsItem(
    @SerializedName("applicantKey")
    val applicantKey: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phoneType") val phoneType: String? = "0",
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = null,
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("userKey") val userKey: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("guarantorForKey") val guarantorForKey: String? = null,
    @SerializedName("externalKey") val externalKey: String? = null,
    @SerializedName("hasPaid") val hasPaid: Boolean? = null,
    @SerializedName("applicantStatus") val applicantStatus: ApplicantStatusType? = null,
    @SerializedName("applicantRoleType") val applicantRoleType: Int = 0
): Parcelable {

    fun aboutMeList(): ArrayList<Pair<String, RowType>> {
        return arrayListOf<Pair<String, RowType>>().apply {
            // Phone and email are joined by a newline, and null or empty values are dropped; if
            // both are missing the Text holds null, not an empty string.
            add(Pair(getName(), Text(listOf(phoneNumber, email).filter { !it.isNullOrEmpty() }.joinToString("\n").ifEmpty { null })))
        }
    }

    /**
     * This pair does no null checks, so a string template prints a null part as "null".
     */
    fun applicantList() = Pair("$firstName $lastName", Text(email))

    fun getName(): String {
        var name = "$firstName "
        // A missing middle name adds nothing, so no double space appears.
        if (!middleName.isNullOrEmpty()) {
            name += "$middleName "
        }
        name += lastName
        // "0" is the Unknown code and is skipped; e.g. "Ann", no middle name, "Lee", suffix "10"
        // gives "Ann Lee Jr".
        if (!suffix.isNullOrEmpty() && suffix != "0") {
            name += " ${SuffixType.Unknown.fromType(suffix)}"
        }

        return name
    }

    /**
     * Maps suffix codes, stored as strings, to display names; the constant's name is the displayed
     * text.
     */
    enum class SuffixType(val type: String) {
        Unknown("0"),
        Jr("10"),
        Sr("20"),
        I("30"),
        II("40"),
        III("50"),
        IV("60"),
        V("70");

        /**
         * Ignores its receiver and scans all constants in turn; any unmatched code returns
         * "Unknown".
         */
        fun fromType(type: String): String {
            for (suffix in values()) {
                if (suffix.type == type) {
                    return suffix.name
                }
            }
            return Unknown.name
        }
    }
}
