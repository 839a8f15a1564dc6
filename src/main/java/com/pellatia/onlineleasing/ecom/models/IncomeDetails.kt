/*
 * Income data for an application, mapped by Gson to the JSON keys shown and parcelable for passing
 * between Android components.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IncomeDetails(
    @SerializedName("proofOfIncomeDetails") var proofOfIncomeDetails: MutableList<ProofOfIncomeDetailsItem> = arrayListOf(),
    @SerializedName("annualIncome") var annualIncome: Double = 0.0,
    @SerializedName("comment") var comment: String = "",
    @SerializedName("hasLowIncome") val hasLowIncome: Boolean = false,
    @SerializedName("hasGuarantor") val hasGuarantor: Boolean = false,
) :TaggableArray(),Parcelable{
    /**
     * Passes the proof-of-income list to the inherited overload, so the next tag id is worked out
     * from those items.
     */
    override fun getNextTagId()  = super.getNextTagId(proofOfIncomeDetails)
}
