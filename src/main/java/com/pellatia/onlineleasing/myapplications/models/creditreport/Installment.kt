/*
 * Carries the installment totals from a credit report, mapped from the matching JSON keys by Gson
 * and Parcelable for passing between Android components.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON leaves null rather
 * than zero.
 */
@Parcelize
data class Installment(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("highCredit")
    val highCredit: Int? = null,
    @SerializedName("creditLimit")
    val creditLimit: Int? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("monthlyPayment")
    val monthlyPayment: Int? = null,
    @SerializedName("pastDue")
    val pastDue: Int? = null,
) : Parcelable
