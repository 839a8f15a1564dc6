/*
 * Holds credit-report totals with the same JSON keys and Parcelize handling as Revolving, but
 * without percentCreditAvail; every value is a nullable Int, so callers must handle null before
 * arithmetic or display.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Total(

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
    val pastDue: Int? = null

) : Parcelable
