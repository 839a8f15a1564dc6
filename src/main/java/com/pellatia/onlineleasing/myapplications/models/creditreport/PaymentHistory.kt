/*
 * Holds a credit-report payment history as two Parcelable lists, month12 and month24, each empty
 * by default. getCompleteHistory merges them into one list in which each group comes after a
 * header item that carries 12 or 24 and the group's date range.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentHistory(
    @SerializedName("month12")
    val month12: List<Month12Item> = listOf(),
    @SerializedName("month24")
    val month24: List<Month12Item> = listOf()
) : Parcelable {
    fun getCompleteHistory(): List<Month12Item> {
        if (month12.isEmpty()) return emptyList() // if 12 month is empty no point to add numbers and 24 history
        val history = arrayListOf<Month12Item>()
        // The range text is "(first - last)", where each paymentDate is reformatted from
        // yyyy-MM-dd'T'HH:mm:ss to MMM yyyy, for example "(Jan 2020 - Dec 2020)". The order
        // follows the list, so a list sorted newest first gives a range that runs backwards.
        val month12Header =
            String.format(
                "(%s - %s)",
                TimeUtils.getFormattedDateTime(
                    month12.first().paymentDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM yyyy"
                ),
                TimeUtils.getFormattedDateTime(
                    month12.last().paymentDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM yyyy"
                )
            )
        history.add(Month12Item(12, month12Header))
        history.addAll(month12)
        // month24 is only appended after month12, so a non-empty month24 with an empty month12
        // still gives an empty result.
        if (month24.isNotEmpty()) {
            val month24Header = String.format(
                "(%s - %s)",
                TimeUtils.getFormattedDateTime(
                    month24.first().paymentDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM yyyy"
                ),
                TimeUtils.getFormattedDateTime(
                    month24.last().paymentDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM yyyy"
                )
            )
            history.add(Month12Item(24, month24Header))
            history.addAll(month24)
        }
        return history
    }
}
