/*
 * Parcelable record, parsed by Gson, that pairs a daysLate value with a numberOfTimes count; both
 * are nullable and are declared with a default of 0.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSummaryItem(
    @SerializedName("daysLate")
    val daysLate: Int? = 0,
    @SerializedName("numberOfTimes")
    val numberOfTimes: Int? = 0
) : Parcelable
