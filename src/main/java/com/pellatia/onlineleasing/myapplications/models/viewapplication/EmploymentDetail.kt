/*
 * Holds an applicant's employment data, filled by Gson from the named JSON keys and Parcelable for
 * passing between Android components; employmentDetail turns the status code and comment into
 * labeled Text rows, rebuilt on each read.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.enums.EmploymentStatus
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentDetail(
    @SerializedName("isEmployed") val isEmployed: Boolean = true,
    @SerializedName("status") private val status: Int? = EmploymentStatus.EMPLOYED.employmentType,
    @SerializedName("comment") private val comment: String? = null,
    @SerializedName("history") val employmentHistory: List<EmploymentHistoryItem>? = null
) : Parcelable {

    val employmentDetail: List<Pair<String, Text>>
        get() {
            // A null status, such as an explicit JSON null, throws NullPointerException here.
            val statusValue = EmploymentStatus.EMPLOYED.fromType(status!!)
            val employeeStatusField = Text(statusValue)
            val comment = Text(comment)
            return listOf(
                "Employment Status" to employeeStatusField,
                "Comment" to comment
            )
        }

}
