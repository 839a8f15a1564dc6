/*
 * Holds an applicant's identification details read by Gson as a Parcelable and builds
 * personal-information rows for the credit section and for the eviction or criminal sections. Both
 * builders show stateId under the last-four-digits label and a masked date of birth. They differ
 * only in the colon on the ID label.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Identification(
    @SerializedName("idType") val idType: Int? = null,
    @SerializedName("dateOfBirthMask") val dateOfBirthMask: String? = null,
    @SerializedName("noGovernmentId") val noGovernmentId: Boolean? = null,
    @SerializedName("stateId") val stateId: String? = null,
    @SerializedName("photoId") val photoId: String? = null,
    @SerializedName("fileToken") val fileToken: String? = null,
    @SerializedName("dateOfBirthToken") val dateOfBirthToken: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("governmentId") val governmentId: String? = null
) : Parcelable {
    fun creditPersonalInformation(): ArrayList<Pair<String, RowType>> {
        return arrayListOf(
            Pair("Last 4 Digits of ID #:", Text(stateId)),
            Pair("Date of Birth:", Text(dateOfBirthMask?.let { "**/**/"+dateOfBirthMask }))
        )
    }

    fun evictionOrCriminalPersonalInfo(): ArrayList<Pair<String, RowType>> {
        return arrayListOf(
            Pair("Last 4 Digits of ID #", Text(stateId)),
            Pair("Date of Birth:", Text(dateOfBirthMask?.let { "**/**/"+dateOfBirthMask }))
        )
    }
}
