/*
 * Holds one month's payment record from a credit report and derives a late-payment label, a month
 * abbreviation and a short year from it.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Month12Item(
    @SerializedName("paymentLateType")
    val paymentLateType: Int = 0,
    @SerializedName("paymentDate")
    val paymentDate: String? = null,
) : Parcelable {
    // Days late shown for the payment late type; on-time payments show nothing
    val displayPaymentType: String get() {
        // Code 3 gives "60", while 0 and any unlisted code such as 6 both give "--".
        return when(paymentLateType) {
            0 -> "--"
            1 -> ""
            2 -> "30"
            3 -> "60"
            4 -> "90"
            5 -> "120"
            else -> "--"
        }
    }

    val month: String
        get() = TimeUtils.getFormattedDateTime(paymentDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM")

    /**
     * In Java date patterns '' is a literal apostrophe, so a date in 2019 gives 19'.
     */
    val year: String
        get() = TimeUtils.getFormattedDateTime(paymentDate, "yyyy-MM-dd'T'HH:mm:ss", "yy''")
}
