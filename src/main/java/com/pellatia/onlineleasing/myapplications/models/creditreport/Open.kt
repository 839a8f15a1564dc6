/*
 * Mirrors Mortgage field for field with the same JSON keys; @Parcelize generates the code that
 * writes and reads it in a Parcel.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Any count or amount may be null when the JSON leaves it out.
 */
@Parcelize
data class Open(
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
    @SerializedName("percentCreditAvail")
    val percentCreditAvail: Int? = null,
    @SerializedName("pastDue")
    val pastDue: Int? = null
) : Parcelable
