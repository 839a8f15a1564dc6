/*
 * Describes one job in an applicant's history, filled by Gson and Parcelable like
 * EmploymentDetail. employmentHistoryList builds a fresh list of labeled Text rows on each read,
 * formatting start and end dates through getFormattedMonthYear and adding the end date only for
 * past jobs; isCurrentEmployer exposes the private flag.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentHistoryItem(
    @SerializedName("supervisorName") private val supervisorName: String? = null,
    @SerializedName("isCurrent") private val isCurrent: Boolean = false,
    @SerializedName("phoneNumber") private val phoneNumber: String? = null,
    @SerializedName("city") private val city: String? = null,
    @SerializedName("startMonth") private val startMonth: Int? = 0,
    @SerializedName("jobTitle") private val jobTitle: String? = null,
    @SerializedName("startYear") private val startYear: Int? = null,
    @SerializedName("employerName") private val employerName: String? = null,
    @SerializedName("state") private val state: String? = null,
    @SerializedName("endMonth") private val endMonth: Int? = 0,
    @SerializedName("endYear") private val endYear: Int? = null,

    ) : Parcelable {
    // An unset month (0) is shown as "-", as is a missing year
    private fun getFormattedMonthYear(month: Int?, year: Int?): String {
        // Month 0 with no year means nothing was entered, so an empty string is shown instead of
        // "-/-".
        if (month == 0 && year == null) return ""
        // Examples: (3, 2020) gives "3/2020", (0, 2020) gives "-/2020", (5, null) gives "5/-".
        return month?.toString()?.let { if (it == "0") "-" else it } + "/" + (year?.toString() ?: "-")
    }

    val employmentHistoryList: ArrayList<Pair<String, RowType>>
        get() {
            val list = arrayListOf<Pair<String, RowType>>(
                "Employer:" to Text(employerName),
                "" to Text("$city, $state"),
                "Position/Title:" to Text(jobTitle),
                "Supervisor Name:" to Text(supervisorName),
                "Supervisor Phone:" to Text(phoneNumber),
                "Start (Month/Year):" to Text(getFormattedMonthYear(startMonth, startYear))
            )
            // Current jobs get no end row, leaving six rows instead of seven.
            if (!isCurrent) {
                list.add("End (Month/Year):" to Text(getFormattedMonthYear(endMonth, endYear)))
            }
            return list
        }

    val isCurrentEmployer: Boolean
        get() = isCurrent
}
