/*
 * Parcelable, Gson-mapped entry for one application that maps its numeric status to a label and
 * formats a timestamp for display. getTime and getDate both use getStatus to choose submittedOn
 * when the status is SUBMITTED and updatedDate otherwise.
 */
package com.pellatia.onlineleasing.myapplications.models

import android.os.Parcelable

import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationItem (
    @SerializedName("actionType")
    val actionType : Int = 0,
    @SerializedName("submittedOn")
    val submittedOn: String? = null,
    @SerializedName("updatedDate")
    val updatedDate: String? = null,
    @SerializedName("applicantStatus")
    val applicantStatus: Int? = null,
    @SerializedName("applicant")
    val applicant : Applicant? = null,
    var type : Int = VIEW_TYPE_APPLICANT
): Parcelable {

    /**
     * View-type codes for the mutable type field, which defaults to the applicant view.
     */
    companion object {
        val VIEW_TYPE_APPLICANT = 0
        val VIEW_TYPE_GUARANTOR_INVITE = 1
        val VIEW_TYPE_TRANSUNION_UNVERIFIED = 2
    }

    /**
     * Reparses the chosen date from the full date-time format into the auto-save time format, or
     * returns an empty string when that date is null.
     */
    fun getTime(): String {
        val dateAsString =
            if (getStatus() == ApplicantStatusType.SUBMITTED.status) submittedOn else updatedDate
        return dateAsString?.let {
            TimeUtils.getFormattedDateTime(
                it,
                TimeUtils.FULLDATETIMEFORMAT,
                TimeUtils.AUTO_SAVE_TIME_FORMAT
            )
        } ?: ""
    }

    /**
     * Formats the same chosen date as a date, then adds " @ " and the getTime result, so the date
     * is parsed twice.
     */
    fun getDate(): String {
        val dateAsString =
            if (getStatus() == ApplicantStatusType.SUBMITTED.status) submittedOn else updatedDate
        return dateAsString?.let {
            TimeUtils.getFormattedDateTime(
                it,
                TimeUtils.FULLDATETIMEFORMAT,
                TimeUtils.AUTO_SAVE_DATE_FORMAT
            ) + " @ " + getTime()
        } ?: ""

    }

    fun getStatus(): String? {
        // A null status code is looked up as 0, and a null lookup result falls through to the
        // updatedDate branch.
        return ApplicantStatusType.fromCode(applicantStatus ?: 0)?.status
    }
}
