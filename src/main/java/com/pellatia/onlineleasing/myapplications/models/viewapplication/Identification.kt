/*
 * Holds an applicant's identification record, filled through the @SerializedName keys and passed
 * between Android components as a Parcelable, and turns it into labelled rows for display.
 * getIdentificationList pairs each label with a Text row and puts asterisk prefixes in front of
 * the stored date-of-birth and government ID values.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.content.Context
import android.os.Parcelable
import com.pellatia.onlineleasing.enums.IdentificationType
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Identification(
    @SerializedName("idType") private val idType: Int? = null,
    @SerializedName("dateOfBirthMask") private val dateOfBirthMask: String? = null,
    @SerializedName("noGovernmentId") private val noGovernmentId: Boolean? = null,
    @SerializedName("stateId") private val stateId: String? = "----",
    @SerializedName("photoId") private val photoId: String? = null,
    @SerializedName("dateOfBirthToken") private val dateOfBirthToken: String? = null,
    @SerializedName("state") private val state: String? = null,
    @SerializedName("fileToken") private val fileToken: String? = null,
    @SerializedName("governmentId") private val governmentId: String? = null,
) : Parcelable {

    fun getIdentificationList(context: Context): ArrayList<Pair<String, RowType>> {
        // A null idType falls back to 0 before the lookup, and the result becomes the ID Type row.
        val mIdType = IdentificationType.OTHER.fromType(idType ?: 0)
        // For governmentId "1234" this reads "***-**-1234"; it is built first but only used when
        // governmentId is neither null nor empty, otherwise the row is empty.
        val ssnValue = "***-**-$governmentId"
        // Rows come in this order: ID type, state ID, issuing state, date of birth, SSN/ITIN.
        return arrayListOf(
            Pair(
                "ID Type:",
                Text(mIdType)
            ),
            Pair(
                "Last 4 Digits of ID#:",
                Text(stateId)
            ),
            Pair(
                "Country/State Issued:",
                Text(state)
            ),
            Pair(
                "Date of Birth",
                Text("**/**/$dateOfBirthMask")
            ),
            Pair(
                "SSN / ITIN:",
                Text(if (governmentId.isNullOrEmpty()) "" else ssnValue)
            )
        )
    }

}
