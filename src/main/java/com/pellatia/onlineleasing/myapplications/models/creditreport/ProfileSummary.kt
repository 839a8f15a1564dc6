/*
 * Holds a credit profile's record counts, derogatory counts and per-category tradeline count and
 * balance figures, read from JSON by Gson through the SerializedName keys and passed between
 * Android components as a Parcelable. Its one method flattens these fields into an ordered list of
 * label and row pairs, in which Separator rows open sections and Text rows carry the values.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Separator
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Every field defaults to null, so a key absent from the JSON leaves that field null;
 * closedWithBalance and total are var and can be replaced after parsing.
 */
@Parcelize
data class ProfileSummary(
    @SerializedName("tradelines") val tradelines: Int? = null,
    @SerializedName("collections") val collections: Int? = null,
    @SerializedName("inquiries") val inquiries: Int? = null,
    @SerializedName("negTradelines") val negTradelines: Int? = null,
    @SerializedName("tradelinesWithHisNeg") val tradelinesWithHisNeg: Int? = null,
    @SerializedName("occurrenceHisNeg") val occurrenceHisNeg: Int? = null,
    @SerializedName("revolving") val revolving: Revolving? = null,
    @SerializedName("installment") val installment: Installment? = null,
    @SerializedName("mortgage") val mortgage: Mortgage? = null,
    @SerializedName("open") val open: Open? = null,
    @SerializedName("closedWithBalance") var closedWithBalance: ClosedWithBalance? = null,
    @SerializedName("total") var total: Total? = null): Parcelable {
    /**
     * Builds a new list on each call. Order matters because each section's Separator comes before
     * its rows, and the Count and Balance labels repeat in every category, so only their position
     * tells which category they belong to.
     */
    fun getProfileSummary(): ArrayList<Pair<String, RowType>> {
        // Null counts are passed as null into Text, but a null category or balance becomes 0
        // through the elvis operator, so a missing balance still shows a formatted zero amount;
        // for example, revolving == null gives BigDecimal.valueOf(0) for its Balance row.
        return arrayListOf(
                Pair("Record Counts", Separator("")),
                Pair("Tradelines", Text(tradelines?.toString())),
                Pair("Collections", Text(collections?.toString())),
                Pair("Inquiries", Text(inquiries?.toString())),
                Pair("Derogatory Items", Separator("")),
                Pair("Negative tradelines", Text(negTradelines?.toString())),
                Pair("Tradelines with any historical negatives", Text(tradelinesWithHisNeg?.toString())),
                Pair("Occurrence of any historical negatives", Text(occurrenceHisNeg?.toString())),

                Pair("Tradeline Summary", Separator("")),
                Pair("Revolving", Separator("")),
                Pair("Count", Text(revolving?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(revolving?.balance?.toLong() ?: 0), true))),

                Pair("Installment", Separator("")),
                Pair("Count", Text(installment?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(installment?.balance?.toLong() ?: 0), true))),

                Pair("Mortgage", Separator("")),
                Pair("Count", Text(mortgage?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(mortgage?.balance?.toLong() ?: 0), true))),

                Pair("Open", Separator("")),
                Pair("Count", Text(open?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(open?.balance?.toLong() ?: 0), true))),

                Pair("Closed with Balance", Separator("")),
                Pair("Count", Text(closedWithBalance?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(closedWithBalance?.balance?.toLong() ?: 0), true))),

                Pair("Total", Separator("")),
                Pair("Count", Text(total?.count?.toString())),
                Pair("Balance", Text(FormatUtils.formatCurrency(BigDecimal.valueOf(total?.balance?.toLong() ?: 0), true))),
        )
    }
}
