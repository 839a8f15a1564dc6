/*
 * Models one collection account from a credit report, filled by Gson through the SerializedName
 * keys and Parcelable so it can travel between Android components. The getCollectionInfo method
 * flattens the fields into labeled display rows. Each row pairs a label with a Text or Separator
 * row type, and the method formats money and dates on the way.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Separator
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCollection(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("dateOpened")
    val dateOpened: String? = null,
    @SerializedName("verified")
    val verified: String? = null,
    @SerializedName("originalCreditor")
    val originalCreditor: String? = null,
    @SerializedName("originalBalance")
    val originalBalance: Int? = null,
    @SerializedName("currentBalance")
    val currentBalance: Int? = null,
    @SerializedName("highCredit")
    val highCredit: Int? = null,
    @SerializedName("industry")
    val industry: String? = null,
    @SerializedName("loanTypeAndTerm")
    val loanTypeAndTerm: String? = null,
    @SerializedName("accountType")
    val accountType: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("creditGrantor")
    val creditGrantor: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
    @Transient
    val separator: String? = ""
) : Parcelable {
    /**
     * Builds a new list on each call, with the rows in a fixed order that sets the display order.
     * Null balances become 0 before currency formatting, so a missing currentBalance still shows a
     * formatted zero instead of an empty row. Both dates are parsed with the pattern
     * yyyy-MM-dd'T'HH:mm:ss and re-rendered in TimeUtils.AUTO_SAVE_DATE_FORMAT. High Credit is the
     * plain integer string, not currency, and it stays null when absent. The final pair has an
     * empty label and carries the separator value.
     */
    fun getCollectionInfo(): ArrayList<Pair<String, RowType>> = arrayListOf(
        Pair(first = "Name:", second = Text(item = name)),
        Pair(
            first = "Original Creditor:",
            second = Text(item = originalCreditor)
        ),
        Pair(
            first = "Remarks:",
            second = Text(item = remarks)
        ),
        Pair(
            first = "Current Balance:",
            second = Text(
                item = FormatUtils.formatCurrency(
                    BigDecimal.valueOf(currentBalance?.toLong() ?: 0),
                    true
                )
            )
        ),
        Pair(
            first = "Original Balance:",
            second = Text(
                item = FormatUtils.formatCurrency(
                    BigDecimal.valueOf(originalBalance?.toLong() ?: 0),
                    true
                )
            )
        ),
        Pair(
            first = "Date Opened:",
            second = Text(
                item = TimeUtils.getFormattedDateTime(
                    dateOpened,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            )
        ),
        Pair(
            first = "Verified:",
            second = Text(
                item = TimeUtils.getFormattedDateTime(
                    verified,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    TimeUtils.AUTO_SAVE_DATE_FORMAT
                )
            )
        ),
        Pair(
            first = "Industry:",
            second = Text(item = industry)
        ),
        Pair(
            first = "Loan Type and Term:",
            second = Text(item = loanTypeAndTerm)
        ),
        Pair(
            first = "Comment:",
            second = Text(item = comment)
        ),
        Pair(
            first = "Account Type:",
            second = Text(item = accountType)
        ),
        Pair(
            first = "Status:",
            second = Text(item = status)
        ),
        Pair(
            first = "High Credit:",
            second = Text(item = highCredit?.toString())
        ),
        Pair(
            first = "Credit Grantor:",
            second = Text(item = creditGrantor)
        ),
        Pair(first = "", second = Separator(item = separator))
    )
}
