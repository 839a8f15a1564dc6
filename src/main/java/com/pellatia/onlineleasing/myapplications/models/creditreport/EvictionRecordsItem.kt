/*
 * Holds one eviction court record mapped from JSON by Gson, and parcelable so it can be passed
 * between Android components. getEvictionsItem turns the record into an ordered list of label and
 * row pairs for display. It yields thirteen labelled text rows taken from the fields, then one
 * label-less spannable row whose content depends on isEIRestricted.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.SpannableText
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlin.Pair
import kotlin.collections.arrayListOf
import kotlinx.parcelize.Parcelize

/**
 * Every string field is optional, and a null value is handed to Text unchanged.
 */
@Parcelize
data class EvictionRecordsItem(
    @SerializedName("recordId")
    val recordId: String? = null,
    @SerializedName("judgement")
    val judgement: String? = null,
    @SerializedName("recordNumber")
    val recordNumber: String? = null,

    @SerializedName("actionType")
    val actionType: String? = null,

    @SerializedName("componenentDescription")
    val componenentDescription: String? = null,

    @SerializedName("comments")
    val comments: String? = null,

    @SerializedName("filingAddress")
    val filingAddress: String? = null,

    @SerializedName("county")
    val county: String? = null,

    @SerializedName("defendantLastName")
    val defendantLastName: String? = null,

    @SerializedName("defendantFirstName")
    val defendantFirstName: String? = null,

    @SerializedName("plantiffName")
    val plantiffName: String? = null,

    @SerializedName("dateFiled")
    val dateFiled: String? = null,

    @SerializedName("releaseDate")
    val releaseDate: String? = null,

    @SerializedName("filingType")
    val filingType: String? = null,
    @SerializedName("isEIRestricted")
    val isEIRestricted: Boolean = false
) : Parcelable {
    /**
     * The label is always empty, so this row carries only its spannable content.
     */
    private fun getSpannableTextIFApplicable(): Pair<String, RowType> =
        if (isEIRestricted) {
            // Restricted records get the fixed notice text.
            Pair(
                "", SpannableText(
                    "Note: This eviction record will not be shared with the property owner or manager. Local laws for this property prohibit property owners from evaluating applications based on current or prior evictions filed in this region. Learn More"
                )
            )
        } else {
            // Unrestricted records still get an empty row, so the list always has fourteen
            // entries.
            Pair("", SpannableText(""))
        }

    /**
     * The position of each pair in the list sets the row order for whoever renders it.
     */
    fun getEvictionsItem(): ArrayList<Pair<String, RowType>> {
        // The defendant is shown as last,first with no space, and a missing part prints as the
        // text null, e.g. last name A with no first name gives A,null.
        return arrayListOf(
            Pair("Defendant:", Text("$defendantLastName,$defendantFirstName")),
            Pair("Plaintiff:", Text(plantiffName)),
            Pair("Filling Address:", Text(filingAddress)),
            Pair("Court Name:", Text(county)),
            Pair("Record Type:", Text(componenentDescription)),
            Pair("Court File Number:", Text(recordNumber)),
            Pair("Action Type:", Text(actionType)),
            Pair("Amount:", Text(judgement)),
            Pair("Internal Record ID:", Text(recordId)),
            Pair("Filing Date:", Text(dateFiled)),
            Pair("Filing Type:", Text(filingType)),
            Pair("Release Date", Text(releaseDate)),
            Pair("Comments", Text(comments)),
            getSpannableTextIFApplicable()
        )
    }
}
