/*
 * Holds an applicant's name parts and SSN message as read from JSON, and turns them into labelled
 * display rows, each pairing a fixed label with a Text value.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicantInfo(@SerializedName("firstName")
                         val firstName: String? = null,

                         @SerializedName("lastName")
                         val lastName: String? = null,

                         @SerializedName("middleName")
                         val middleName: String? = null,

                         @SerializedName("ssnMessage")
                         val ssnMessage: String? = null) : Parcelable {

    /**
     * Always returns exactly four rows in the order first name, middle name, last name, SSN
     * message, built again on each read. Null fields still produce a row: a missing middleName
     * gives "Middle Name:" paired with Text(null), so the row count never changes.
     */
    val applicantInfo: ArrayList<Pair<String, RowType>>
        get() {
            val info = arrayListOf<Pair<String, RowType>>()
            info.add(Pair("First Name:", Text(firstName)))
            info.add(Pair("Middle Name:", Text(middleName)))
            info.add(Pair("Last Name:", Text(lastName)))
            info.add(Pair("SSN Message:", Text(ssnMessage)))
            return info
        }
}
