/*
 * Holds one rental application as Gson reads it from JSON, and passes it between Android
 * components as a Parcelable, with values derived for display. The date getters reformat server
 * timestamps through TimeUtils and fall back to an empty string. The status and listing checks
 * read the listing summary and the first applicant. The mutable expanded flag and the type field
 * let a list tell banner rows from application rows and track which rows are open.
 */
package com.pellatia.onlineleasing.myapplications.models

import android.os.Parcelable
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.enums.ApplicationStatusType
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Application(
    @SerializedName("applicationItems")
    val applicationItems: List<ApplicationItem>? = null,
    @SerializedName("applicationKey")
    val applicationKey: String? = null,
    @SerializedName("applicationStatus")
    val applicationStatus: Int? = null,
    @SerializedName("listingSummary")
    val listingSummary: ListingSummary? = null,
    @SerializedName("updatedDate")
    val updatedDate: String? = null,
    @SerializedName("isGuarantorRequested")
    val isGuarantorRequested: Boolean = false,
    @SerializedName("ollListingType")
    val ollListingType: String? = null,
    @Transient
    var isShowAddress: Boolean = true,
    private var isExpanded: Boolean? = false,
    //data entity for identify the type of view to render
    val type: Int? = APPLICATION_VIEW_TYPE,
    val creditExpirationDate: String? = null,
    val applicationCredits: Int? = 0
): Parcelable {

    /**
     * Passes null for applicationItems, so every other field takes its default and type becomes
     * APPLICATION_VIEW_TYPE.
     */
    constructor(): this(null)

    /**
     * Values for type, which marks whether a row is a banner or an application.
     */
    companion object {
        const val BANNER_VIEW_TYPE = 0
        const val APPLICATION_VIEW_TYPE = 1
    }

    /**
     * Converts from FULLDATETIMEFORMAT to AUTO_SAVE_DATE_FORMAT and yields an empty string
     * whenever TimeUtils returns null.
     */
    val formattedCreditExpirationDate: String
        get() = TimeUtils.getFormattedDateTime(
                creditExpirationDate, TimeUtils.FULLDATETIMEFORMAT, TimeUtils.AUTO_SAVE_DATE_FORMAT
            ) ?: ""

    /**
     * Uses the same conversion, but into month/day/two-digit year, an @ sign and 12-hour time with
     * AM/PM.
     */
    fun getFormattedUpdatedDate(): String {
        val apiDate: String? = updatedDate
        val pattern = "MM/dd/yy @ hh:mm a"
        return TimeUtils.getFormattedDateTime(
            apiDate, TimeUtils.FULLDATETIMEFORMAT, pattern
        ) ?: ""
    }


    /**
     * A null status is looked up as code 0, and the result is "Unknown" when the lookup or its
     * status is null.
     */
    fun getStatus(): String {
        return ApplicationStatusType.fromCode(applicationStatus ?: 0)?.status ?: "Unknown"
    }

    fun isExpanded(): Boolean? {
        return isExpanded
    }

    /**
     * Only the first applicant is checked; an empty applicationItems list has no first applicant.
     * A finished first applicant counts as active even when the listing
     * status is not 1.
     */
    fun isListingActive(): Boolean {
        return listingSummary?.listingStatus == 1 ||
                applicationItems?.firstOrNull()?.applicantStatus == ApplicantStatusType.COMPLETED.code ||
                applicationItems?.firstOrNull()?.applicantStatus == ApplicantStatusType.DECLINE.code ||
                applicationItems?.firstOrNull()?.applicantStatus == ApplicantStatusType.CANCELED.code ||
                applicationItems?.firstOrNull()?.applicantStatus == ApplicantStatusType.WITHDRAWN.code ||
                applicationItems?.firstOrNull()?.applicantStatus == ApplicantStatusType.EXPIRED.code

    }

    // True only when the listing has a unit key and a non-empty unit number
    val isShowUnit: Boolean
        get() = listingSummary?.unitKey != null &&
                listingSummary.address?.unit != null &&
                (listingSummary.address.unit.isNotEmpty() || listingSummary.address.unit.isNotBlank())

    /**
     * A null list and an empty list both give 0, and a list of three items gives 3.
     */
    fun numOfApplicants(): Int {
        return if(applicationItems.isNullOrEmpty()) 0 else applicationItems.size
    }



    /**
     * Expects the flag to be non-null, then flips it, so false becomes true and true becomes
     * false.
     */
    fun toggleExpanded() {
        isExpanded = !isExpanded!!
    }
}
