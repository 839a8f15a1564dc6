/*
 * Holds an applicant's employment status, comment and history list for Gson and Parcelable, and
 * offers a view of the history for display. Tag ids come from the stored history list only.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentDetails(
    @SerializedName("employmentHistory")
    var employmentHistory: MutableList<EmploymentHistoryItem> = ArrayList(),
    @SerializedName("employmentStatus")
    var employmentStatus: String? = EmploymentStatus.EMPLOYED.employmentType.toString(),
    @SerializedName("isEmployed")
    var isEmployed: Boolean = true,
    @SerializedName("employmentComment")
    var employmentComment: String = ""
) : TaggableArray(), Parcelable {
    private fun addEmploymentData(items: MutableList<EmploymentHistoryItem>): MutableList<EmploymentHistoryItem> {
        return mutableListOf<EmploymentHistoryItem>().apply {
            add(EmploymentHistoryItem())
            addAll(items)
        }
    }

    // Prepends a blank entry when not employed or when there is no history yet
    val filteredEmploymentHistory: MutableList<EmploymentHistoryItem>
        get() {
            // The local shadows the property, so the stored list itself is never replaced or
            // changed here.
            var employmentHistory = employmentHistory
            if (!isEmployed || employmentHistory.isNullOrEmpty()) {
                // For example, when not employed with two stored entries, this yields three items
                // with the blank one at index 0.
                employmentHistory = addEmploymentData(this.employmentHistory)
            }
            // When employed with history, the stored list instance itself is returned, so edits to
            // the result change employmentHistory; otherwise edits only touch a fresh copy.
            return employmentHistory
        }

    override fun getNextTagId(): Int {
        // Uses the stored list, so the blank entry added by filteredEmploymentHistory never
        // affects the next tag id.
        return super.getNextTagId(employmentHistory)
    }
}
