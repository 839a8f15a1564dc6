/*
 * Holds a resident score and its factor strings from a credit report, read by Gson and parcelable
 * between Android components.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Bullets
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResidentScore(
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("factors")
    val factors: List<String>? = null
) : Parcelable {
    /**
     * Returns a single labeled row that wraps the factor list in Bullets, passing the list through
     * unchanged even when it is null.
     */
    fun getResidentScoreFactors(): ArrayList<Pair<String, RowType>> = arrayListOf(
        Pair("Score Factors:", Bullets(factors)),
    )
}
