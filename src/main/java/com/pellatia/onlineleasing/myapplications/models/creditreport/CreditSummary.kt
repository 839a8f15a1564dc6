/*
 * Holds the summary figures of a credit report, which Gson fills from JSON by the serialized names
 * and which Android can pass between components as a Parcelable. Every field is nullable and
 * defaults to null, so a missing JSON key leaves that field null. getCreditSummary turns the
 * fields into labelled display rows, formatting money as currency and counts as plain text.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads each primary constructor property, so a field added there is carried
 * across parcels without extra code.
 */
@Parcelize
data class CreditSummary(

    @SerializedName("negativeLinesOfCredit")
    val negativeLinesOfCredit: Int? = null,

    @SerializedName("positiveLinesOfCredit")
    val positiveLinesOfCredit: Int? = null,

    @SerializedName("totalAmountPastDue")
    val totalAmountPastDue: Double? = null,

    @SerializedName("totalDebt")
    val totalDebt: Double? = null,

    @SerializedName("numberOfCollections")
    val numberOfCollections: Int? = null,

    @SerializedName("totalMonthlyPayments")
    val totalMonthlyPayments: Double? = null,

    @SerializedName("numberOfPublicRecords")
    val numberOfPublicRecords: Int? = null,

    @SerializedName("totalLinesOfCredit")
    val totalLinesOfCredit: Int? = null
) : Parcelable {

    /**
     * The list order is the row order; a null field passes null on through the safe calls instead
     * of dropping its row.
     */
    fun getCreditSummary(): ArrayList<Pair<String, RowType>> {
        // Builds a new list on each call, so a caller may change it without touching later
        // results.
        return arrayListOf(
            Pair("Total Monthly Payments", Text(FormatUtils.formatCurrency(totalMonthlyPayments?.toBigDecimal(), true))),
            Pair("Total Lines of Credit", Text(totalLinesOfCredit?.toString())),
            Pair("Total Amount Past Due", Text(FormatUtils.formatCurrency(totalAmountPastDue?.toBigDecimal(), true))),
            Pair("# of Collections", Text(numberOfCollections?.toString())),
            Pair("# of Public Records", Text(numberOfPublicRecords?.toString())),
            Pair("Positive Lines of Credit", Text(positiveLinesOfCredit?.toString())),
            Pair("Negative Lines of Credit", Text(negativeLinesOfCredit?.toString())),
        )
    }
}
