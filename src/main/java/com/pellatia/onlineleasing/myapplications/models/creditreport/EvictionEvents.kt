/*
 * Holds one eviction record from a credit report, filled from JSON by Gson and parcelable, and
 * flattens it into an ordered list of label-to-row pairs for display. The list is rebuilt from the
 * nullable fields on every read of evictionsItem. Separator rows open the case section and the
 * reported-record section, Text rows carry the values, and the last row is a SpannableText chosen
 * by the restriction flag. Three date fields are reformatted through TimeUtils, each with the same
 * source pattern.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Separator
import com.pellatia.onlineleasing.myapplications.models.rowtype.SpannableText
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson matches JSON keys by the SerializedName strings, not the property names, so changing their
 * spelling changes which keys fill these fields.
 */
@Parcelize
data class EvictionEvents(
    @SerializedName("componenentDescription") val componenentDescription: String? = null,
    @SerializedName("county") val county: String? = null,
    @SerializedName("defendantFirstName") val defendantFirstName: String? = null,
    @SerializedName("defendantLastName") val defendantLastName: String? = null,
    @SerializedName("plantiffName") val plantiffName: String? = null,
    @SerializedName("judgement") val judgement: String? = null,
    @SerializedName("dateFiled") val dateFiled: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("recordNumber") val recordNumber: String? = null,
    @SerializedName("filingType") val filingType: String? = null,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("filingAddress") val filingAddress: String? = null,
    @SerializedName("isEIRestricted") val isEIRestricted: Boolean? = null,
    @SerializedName("recordReportedDate") val recordReportedDate: String? = null,
) : Parcelable {

    /**
     * The list has 15 pairs in a fixed order, ending with the restriction row. Null fields go
     * straight into Text, but the defendant row uses a string template, so a missing name shows as
     * "null", for example "Smith, null". Unlike the start date in EmploymentsItem, these dates
     * reach TimeUtils without an empty-string fallback.
     */
    val evictionsItem: ArrayList<Pair<String, RowType>>
        get() = arrayListOf<Pair<String, RowType>>(
            Pair("Case Details", Separator("")),
            Pair("Defendant", Text("$defendantLastName, $defendantFirstName")),
            Pair("Plaintiff", Text(plantiffName)),
            Pair("Filling Address", Text(filingAddress)),
            Pair("Court Name", Text(county)),
            Pair(
                "Record reported on ${
                    TimeUtils.getFormattedDateTime(
                        recordReportedDate,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        TimeUtils.AUTO_SAVE_DATE_FORMAT
                    )
                }", Separator("")
            ),
            Pair("Record Type", Text(componenentDescription)),
            Pair("Court File Number", Text(recordNumber)),
            Pair("Action Type", Text(actionType)),
            Pair("Amount", Text(judgement)),
            Pair("Internal Record ID", Text(recordId)),
            Pair(
                "Filing Date", Text(
                    TimeUtils.getFormattedDateTime(
                        dateFiled,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        TimeUtils.AUTO_SAVE_DATE_FORMAT
                    )
                )
            ),
            Pair("Filing Type:", Text(filingType)),
            Pair(
                "Release Date", Text(
                    TimeUtils.getFormattedDateTime(
                        releaseDate,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        TimeUtils.AUTO_SAVE_DATE_FORMAT
                    )
                )
            ),
            spannableTextIFApplicable
        )

    // Restricted records get a disclaimer row; others get an empty one
    private val spannableTextIFApplicable: Pair<String, RowType>
        get() = if (isEIRestricted == true)
            /**
             * Only an explicit true selects the note; null and false both take the else branch, so
             * the list always ends with exactly one SpannableText row under an empty label.
             */
            Pair(
                "",
                SpannableText(
                    "Note: This eviction record will not be shared with the property owner or manager. Local laws for this property prohibit property owners from evaluating applications based on current or prior evictions filed in this region. Learn More"
                )
            )
        else
            Pair(
                "",
                SpannableText(
                    ""
                )
            )
}
