/*
 * Models one creditor account from a credit report, with its fields read from the JSON keys named
 * in the Gson annotations and passed between Android components as a Parcelable. Its two methods
 * turn the stored fields into display forms. One bundles the trade line name, payment summary and
 * payment history into a CreditorSummaryInfo. The other builds an ordered list of label/value
 * rows, each value wrapped in Text.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, mostly null. The exceptions are dateOpened, which
 * defaults to an empty string, and highCredit and creditLimit, which are non-null and default to
 * 0.0. Parcelize generates the parcel code from these constructor properties, so each must keep a
 * type it can write to a Parcel.
 */
@Parcelize
data class CreditorAccountsItem(
    @SerializedName("tradeLineName") val tradeLineName: String? = null,
    @SerializedName("dateClosed") val dateClosed: String? = null,
    @SerializedName("accountRemarks") val accountRemarks: String? = null,
    @SerializedName("dateOpened") val dateOpened: String? = "",
    @SerializedName("currentlyPastDue") val currentlyPastDue: Double? = null,
    @SerializedName("monthlyPayment") val monthlyPayment: Double? = null,
    @SerializedName("currentBalance") val currentBalance: Double? = null,
    @SerializedName("paymentHistory") val paymentHistory: PaymentHistory? = null,
    @SerializedName("accountTypeName") val accountTypeName: String? = null,
    @SerializedName("dateVerified") val dateVerified: String? = null,
    @SerializedName("paymentSummary") val paymentSummary: List<PaymentSummaryItem>? = null,
    @SerializedName("currentMOP") val currentMOP: String? = null,
    @SerializedName("currentMOPDescription") val currentMOPDescription: String? = null,
    @SerializedName("highCredit") val highCredit: Double = 0.0,
    @SerializedName("creditLimit") val creditLimit: Double = 0.0,
    @SerializedName("accountDesignator") val accountDesignator: String? = null,
    @SerializedName("dateReported") val dateReported: String? = null,
    @SerializedName("industry") val industry: String? = null,
    @SerializedName("loanType") val loanType: String? = null,
    @SerializedName("accountRemarksDescription") val accountRemarksDescription: String? = null
) : Parcelable {

    // Passes the three fields by position to CreditorSummaryInfo, so their order must match that
    // constructor's parameters; null values are handed on unchanged.
    fun getCreditorAndSummaryInfo() = CreditorSummaryInfo(
        tradeLineName, paymentSummary, paymentHistory
    )

    // label/value rows describing this account
    fun getAccountInfo(): ArrayList<Pair<String, RowType>> {
        // Rows keep this fixed order and these labels. Nulls become "-" only in the Status and
        // Account Remarks rows; for example, currentMOP "1" with no description gives "1 - -".
        // High Credit/Limit always shows two decimals because both values are non-null, so 1500.0
        // and 0.0 give "$1500.00/$0.00". Currency rows convert each Double through its string form
        // to BigDecimal, keeping null as null, before FormatUtils formats it. Date rows parse the
        // yyyy-MM-dd'T'HH:mm:ss pattern and reformat with AUTO_SAVE_DATE_FORMAT.
        return arrayListOf(
            "Account Type:" to Text(accountTypeName),
            "Date Opened:" to Text(
                TimeUtils.getFormattedDateTime(
                    dateOpened,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            ),
            "Status:" to Text("${currentMOP ?: "-"} - ${currentMOPDescription ?: "-"}"),
            "High Credit/Limit:" to Text(
                "\$${"%.2f".format(highCredit)}/\$${"%.2f".format(creditLimit)}"
            ),
            "Currently Past Due:" to Text(
                FormatUtils.formatCurrency(currentlyPastDue?.toString()?.toBigDecimal(), true)
            ),
            "Current Balance:" to Text(
                FormatUtils.formatCurrency(currentBalance?.toString()?.toBigDecimal(), true)
            ),
            "Date Reported:" to Text(
                TimeUtils.getFormattedDateTime(
                    dateReported,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            ),
            "Monthly Payment:" to Text(
                FormatUtils.formatCurrency(monthlyPayment?.toString()?.toBigDecimal(), true)
            ),
            "Date Verified:" to Text(
                TimeUtils.getFormattedDateTime(
                    dateVerified,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            ),
            "Account Remarks:" to Text(
                "${accountRemarks ?: "-"} - ${accountRemarksDescription ?: "-"}"
            ),
            "Date Closed:" to Text(
                TimeUtils.getFormattedDateTime(
                    dateClosed,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            ),
            "Account Designator:" to Text(accountDesignator),
            "Industry:" to Text(industry),
            "Loan Type:" to Text(loanType)
        )
    }
}
